/*
 * Tracks the app's activities through the Application's own lifecycle callbacks, which are
 * registered in onCreate. It also holds process-wide values for other code. Created activities'
 * simple names are appended to a list and removed on destroy, so getTopActivityName reads the
 * newest remaining entry. Started and stopped callbacks adjust a counter. When that counter hits
 * zero outside a configuration change, the app is marked as backgrounded with a timestamp, which
 * didEnterBackground compares against a one-minute timeout. List and clock calls go through
 * MethodDispatcher, with argument counts and indices built from decoded strings, and any throwable
 * is rethrown unchecked through sneakyThrow.
 */
package kr.or.brivotro.mlps;

import app.shell.AppSuitApplication;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.core.content.FileProvider;

import com.google.firebase.provider.FirebaseInitProvider;
import com.stealien.appsuitlibrary.Core;
import com.stealien.appsuitlibrary.SCRAM;
import com.stealien.appsuitlibrary.SCRAMReal;
import com.stealien.simpleauth.SimpleAuth;
import com.stealien.simpleauth.SimpleAuthReal;

import java.util.ArrayList;
import java.util.List;

import unnamed.MethodDispatcher;
import unnamed.StringDecoder;

public class ApplicationClass extends AppSuitApplication  implements Application.ActivityLifecycleCallbacks{
    public static boolean isActivityVisible() {
        return activityVisible;
    }

    public static void activityResumed() {



        // The result depends on whether the decoded string parses to a number above zero; a
        // non-numeric string makes parseInt throw NumberFormatException.
        activityVisible = Integer.parseInt(StringDecoder.decodeWithThreeKeys(2092357107, 770436836, -1537731999, new byte[]{-77}, false)) > 0;

    }

    public static void activityPaused() {activityVisible = Integer.parseInt(StringDecoder.decodeWithTwoKeys(-768971480, 108704565, new byte[]{119}, false)) > 1;
    }

    /**
     * Static, so visibility is shared process-wide; it is set only by activityResumed and
     * activityPaused.
     */
    public static boolean                       activityVisible;

    /**
     * Started-minus-stopped activity count that onActivityStopped checks against zero to detect
     * leaving the foreground.
     */
    public int                                  startedActivityCount;
    /**
     * Holds the most recently stopped activity's configuration-change state, so a stop caused by
     * something like rotation is not treated as going to the background.
     */
    public boolean                              changingConfigurations;


    /**
     * Static even though enterBackground is per instance, so every reader sees the timestamp of
     * the last background entry.
     */
    public static long                          enterBackgroundTime;
    public boolean                              enterBackground;
    /**
     * 60000 ms, one minute.
     */
    public  static final long                   backgroundTimeoutMs = 60000;

    /**
     * Names in creation order, with duplicates allowed when the same activity class is created
     * more than once; created in lateInit1, not at declaration, so the activity callbacks rely on
     * that having run.
     */
    public List<String>                         activityNames;

    // True once the app has stayed in the background longer than backgroundTimeoutMs.
    public boolean didEnterBackground() {
        try {
            // The && short-circuits, so the clock is not read when enterBackground is false.
            // Example: with enterBackgroundTime 1000 and a dispatched time of 62000, the gap of
            // 61000 exceeds 60000.
            if (enterBackground && (long) MethodDispatcher.invoke(null, MethodDispatcher.dispatchCodeCurrentTimeMillis, new Object[Integer.parseInt(StringDecoder.decodeWithTwoKeys(-768971480, 108704565, new byte[]{119}, false)) > 1 ? 1 : 0]) - enterBackgroundTime > backgroundTimeoutMs)
            {
                return Integer.parseInt(StringDecoder.decodeWithThreeKeys(2092357107, 770436836, -1537731999, new byte[]{-77}, false)) > 0;
            }

            return Integer.parseInt(StringDecoder.decodeWithTwoKeys(-768971480, 108704565, new byte[]{119}, false)) > 1;
        } catch (Throwable thrown) {
            // Lets checked throwables from the dispatcher escape without a throws clause on this
            // method.
            throw sneakyThrow(thrown);
        }
    }

    public void setEnterBackground(boolean enterBackground) {
        try {
            this.enterBackground = enterBackground;

            // Only entering the background stamps the time; passing false keeps the previous
            // enterBackgroundTime in place.
            if (enterBackground == true) {
                enterBackgroundTime = (long)MethodDispatcher.invoke(null, MethodDispatcher.dispatchCodeCurrentTimeMillis, new Object[Integer.parseInt(StringDecoder.decodeWithTwoKeys(-768971480, 108704565, new byte[]{119}, false)) <= 1 ? 0 : 1]);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }



    public SimpleAuth simpleAuth;
    public SimpleAuthReal simpleAuthReal;
    public com.stealien.simpleauth.Core simpleAuthCore;
    public SCRAM scram;
    public SCRAMReal scramReal;

    public Core            core;
    public AppSuitApplication appCore;

    public FileProvider fileProvider;
    public FirebaseInitProvider firebaseInitProvider;

    /**
     * Assigned in onCreate and reset to null by lateInit0.
     */
    public static ApplicationClass instance;

    public static void lateInit0() {
        instance = null;
    }

    public static String               telNo = null;

    public static void setTelNo(String telNo) {
        ApplicationClass.telNo = telNo;
    }

    public static String getTelNo() {
        return ApplicationClass.telNo;
    }



    public static String               pushLink = null;

    public static void setPushLink(String pushLink) {
        ApplicationClass.pushLink = pushLink;
    }

    public static String getPushLink() {
        return ApplicationClass.pushLink;
    }

    /**
     * The setter stores the caller's list reference, so later changes made through either
     * reference are visible through the other.
     */
    public static ArrayList<String> chkedTermList = null;

    public static void setChkedTermList(ArrayList<String> chkedTermList) {
        ApplicationClass.chkedTermList = chkedTermList;
    }

    public static ArrayList<String> getChkedTermList() {
        return ApplicationClass.chkedTermList;
    }




    public String getTopActivityName() {
        try {
            // An empty list returns a decoded constant instead of indexing into it.
            if ((Boolean) MethodDispatcher.invoke(activityNames, MethodDispatcher.dispatchCodeIsEmpty, new Object[Integer.parseInt(StringDecoder.decodeWithTwoKeys(-768971480, 108704565, new byte[]{119}, false)) > 1 ? 1 : 0])) {
                return StringDecoder.decodeWithFourKeys(1299962936, 195669095, -1405818883, 2076627774, new byte[0], false);
            }
            // The index is the size minus 1 or 0, depending on the decoded condition. For example,
            // three names minus 1 gives index 2, the newest name.
            int lastIndex = (Integer) MethodDispatcher.invoke(activityNames, MethodDispatcher.dispatchCodeSize, new Object[Integer.parseInt(StringDecoder.decodeWithTwoKeys(-768971480, 108704565, new byte[]{119}, false)) > 1 ? 1 : 0])
                    - (Integer.parseInt(StringDecoder.decodeWithThreeKeys(2092357107, 770436836, -1537731999, new byte[]{-77}, false)) > 0 ? 1 : 0);
            Object[] args = new Object[Integer.parseInt(StringDecoder.decodeWithThreeKeys(2092357107, 770436836, -1537731999, new byte[]{-77}, false)) > 0 ? 1 : 0];
            args[Integer.parseInt(StringDecoder.decodeWithTwoKeys(-768971480, 108704565, new byte[]{119}, false)) <= 1 ? 0 : 1] = lastIndex;
            return (String) MethodDispatcher.invoke(activityNames, MethodDispatcher.dispatchCodeGet, args);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public void init() {

        enterBackground = Integer.parseInt(StringDecoder.decodeWithThreeKeys(2092357107, 770436836, -1537731999, new byte[]{-77}, false)) > 0;
        enterBackgroundTime = 0;
    }

    @Override
    public void lateInit1() {
        startedActivityCount = 0;
        changingConfigurations = false;

        enterBackground = false;

        activityNames = new ArrayList<>();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Assigned after super.onCreate, so the static reference points at an Application whose
        // base setup has run.
        instance = this;

        // Registers itself, so the callback methods below receive events for every activity in the
        // app.
        registerActivityLifecycleCallbacks(this);
    }






    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        try {
            // Gets the activity's class and then its simple name through two dispatcher calls;
            // that name is what onActivityDestroyed later searches for.
            String activityName = (String) MethodDispatcher.invoke(MethodDispatcher.invoke(activity, MethodDispatcher.dispatchCodeClass, new Object[Integer.parseInt(StringDecoder.decodeWithTwoKeys(-768971480, 108704565, new byte[]{119}, false)) > 1 ? 1 : 0]),
                    MethodDispatcher.dispatchCodeSimpleName, new Object[Integer.parseInt(StringDecoder.decodeWithTwoKeys(-768971480, 108704565, new byte[]{119}, false)) > 1 ? 1 : 0]);
            Object[] args = new Object[Integer.parseInt(StringDecoder.decodeWithThreeKeys(2092357107, 770436836, -1537731999, new byte[]{-77}, false)) > 0 ? 1 : 0];
            args[Integer.parseInt(StringDecoder.decodeWithTwoKeys(-768971480, 108704565, new byte[]{119}, false)) <= 1 ? 0 : 1] = activityName;
            MethodDispatcher.invoke(activityNames, MethodDispatcher.dispatchCodeAdd, args);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        try {
            // Removes the last entry that holds the destroyed activity's simple name, the one that
            // onActivityCreated appended for it.
            int lastIndex = activityNames.lastIndexOf(activity.getClass().getSimpleName());
            Object[] args = new Object[Integer.parseInt(StringDecoder.decodeWithThreeKeys(2092357107, 770436836, -1537731999, new byte[]{-77}, false)) > 0 ? 1 : 0];
            args[Integer.parseInt(StringDecoder.decodeWithTwoKeys(-768971480, 108704565, new byte[]{119}, false)) <= 1 ? 0 : 1] = lastIndex;
            MethodDispatcher.invoke(activityNames, MethodDispatcher.dispatchCodeRemove, args);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Adds 1 or 0 depending on the decoded condition.
        this.startedActivityCount += Integer.parseInt(StringDecoder.decodeWithThreeKeys(2092357107, 770436836, -1537731999, new byte[]{-77}, false)) > 0 ? 1 : 0;

        Integer.parseInt(StringDecoder.decodeWithThreeKeys(2092357107, 770436836, -1537731999, new byte[]{-77}, false));

    }

    /**
     * No work on resume or pause, so activityResumed and activityPaused are not driven from these
     * callbacks.
     */
    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        try {
            // Read before the decrement, so the zero check below uses this stop's configuration
            // state.
            changingConfigurations = (boolean)MethodDispatcher.invoke(activity, MethodDispatcher.dispatchCodeIsChangingConfigurations, new Object[Integer.parseInt(StringDecoder.decodeWithTwoKeys(-768971480, 108704565, new byte[]{119}, false)) > 1 ? 1 : 0]);
            this.startedActivityCount -= Integer.parseInt(StringDecoder.decodeWithThreeKeys(2092357107, 770436836, -1537731999, new byte[]{-77}, false)) > 0 ? 1 : 0;


            // Example: a rotation stops the activity with isChangingConfigurations true, so even
            // at a count of zero the app is not marked as backgrounded.
            if (startedActivityCount == 0 && !changingConfigurations) {
                this.setEnterBackground(Integer.parseInt(StringDecoder.decodeWithThreeKeys(2092357107, 770436836, -1537731999, new byte[]{-77}, false)) > 0);


            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    // Rethrows any throwable without wrapping it or declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown as-is. The
        // RuntimeException return type lets callers write throw sneakyThrow(...) so the compiler
        // sees every path ending in a throw.
        throw (T) thrown;
    }
}

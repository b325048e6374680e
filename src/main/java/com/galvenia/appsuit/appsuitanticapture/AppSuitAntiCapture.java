/*
 * Blocks screenshots and screen recording of an app's activities by setting each window's secure
 * flag. start registers one shared lifecycle listener on the Application, and that listener sets
 * the flag on every activity as it is created. stop unregisters the listener. The two per-activity
 * methods set or clear the flag directly on a single activity. A static boolean tracks
 * registration, so start first undoes an earlier registration, and stop does nothing when nothing
 * is registered.
 */
package com.galvenia.appsuit.appsuitanticapture;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class AppSuitAntiCapture {

    Application application;
    /**
     * One listener instance shared by all calls, so stop unregisters exactly the object that start
     * registered.
     */
    static AntiCaptureLifeCycles antiCaptureLifeCycles = new AntiCaptureLifeCycles();
    static boolean isLifeCyclesRegistered = false;

    private AppSuitAntiCapture()
    {

    }

    public static void start(Application app) {
        // Unregistering first keeps the same listener from being registered twice when start is
        // called again.
        if (AppSuitAntiCapture.isLifeCyclesRegistered)
            AppSuitAntiCapture.stop(app);

        isLifeCyclesRegistered = true;
        app.registerActivityLifecycleCallbacks(antiCaptureLifeCycles);
    }

    public static void stop(Application app) {
        if (AppSuitAntiCapture.isLifeCyclesRegistered == false)
            return;

        isLifeCyclesRegistered = false;
        app.unregisterActivityLifecycleCallbacks(antiCaptureLifeCycles);
    }

    public static void startAntiCaptureActivity(Activity activity) {
        final int secureFlag = WindowManager.LayoutParams.FLAG_SECURE;
        // Passing the flag as both value and mask turns on only the secure bit and leaves the
        // window's other flags unchanged.
        activity.getWindow().setFlags(secureFlag, secureFlag);
    }

    public static void stopAntiCaptureActivity(Activity activity) {
        final int secureFlag = WindowManager.LayoutParams.FLAG_SECURE;
        activity.getWindow().clearFlags(secureFlag);
    }

    static class AntiCaptureLifeCycles implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {
            // Activities that already exist when start is called are not touched; only those
            // created afterwards get the flag here.
            AppSuitAntiCapture.startAntiCaptureActivity(activity);
        }

        @Override
        public void onActivityStarted(@NonNull Activity activity)
        {

        }

        @Override
        public void onActivityResumed(@NonNull Activity activity) {

        }

        @Override
        public void onActivityPaused(@NonNull Activity activity) {

        }

        @Override
        public void onActivityStopped(@NonNull Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {

        }

        @Override
        public void onActivityDestroyed(@NonNull Activity activity) {

        }
    }

}

/*
 * Static Android helpers: touch feedback that dims a view's drawable while it is pressed, package
 * and device lookups (version, device id, signing-key hash, screen size), input checks built on
 * regular expressions and on a broad isEmpty test, and queries on network, ringer mode, airplane
 * mode and emulator state. Many string literals are produced at run time by StringDecoder.decode.
 * getHashKey's default, getTextViewString's fallback and isEmpty's TextView test all decode with
 * the same arguments, so these three agree on one value. The class holds no state; each touch
 * listener keeps its own state for its view.
 */
package kr.or.brivotro.mlps.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.provider.Settings;
import android.util.Base64;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.net.URI;
import java.net.URISyntaxException;
import java.security.MessageDigest;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

import unnamed.LocalStore;
import unnamed.StringDecoder;

/**
 * 공통 유틸 클래스
 */
@SuppressWarnings("deprecation")
public class CommonUtil {
    // 터치 시 배경 또는 이미지의 투명도를 바꾸는 OnTouchListener 등록
    public static void addSelectorInTouch(View v) {
        // Each call registers a new anonymous listener, so the three fields below belong to that
        // one view and persist between its touch events.
        v.setOnTouchListener(new View.OnTouchListener() {
            // Blocks a second ACTION_DOWN from dimming again before the matching UP or CANCEL
            // restores full alpha.
            public boolean pressed = false;
            // Set to false only when the dimmed drawable comes from an ImageView's image rather
            // than a background; it picks which setter writes the drawable back.
            public boolean isBackgroundImage = true;
            // Remembers the drawable dimmed on ACTION_DOWN so the UP or CANCEL event restores
            // alpha on that same object.
            public Drawable drawable = null;
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 이벤트 대쌍이 되는 뷰 선별
                View targetView = v;
                // A view with no background of its own passes the effect to its first child, such
                // as a button wrapped by a layout. If it has no children, targetView stays the
                // touched view itself.
                if (v.getBackground() == null) {
                    View firstChildView = getFirstChildView(v);
                    if (firstChildView != null) {
                        targetView = firstChildView;
                    }
                }

                // The drawable is looked up again on every press, so a background or image that
                // changed since the last touch is handled.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    drawable = targetView.getBackground();
                    if (drawable == null) {
                        if (targetView instanceof ImageView) {
                            ImageView imageView = (ImageView) targetView;
                            drawable = imageView.getDrawable();
                            if (drawable == null) {
                                // Neither a background nor an image exists, so there is nothing to
                                // dim and the touch is left alone.
                                return false;
                            }
                            isBackgroundImage = false;
                        } else {
                            return false;
                        }
                    }

                    // Checked after the drawable lookup. A repeated DOWN therefore refreshes the
                    // stored drawable but does not dim it a second time.
                    if (pressed) {
                        return false;
                    }

                    pressed = true;
                    // 200 out of 255 leaves about 78% opacity, which is the pressed look.
                    drawable.setAlpha(200);

                    if(isBackgroundImage) {
                        targetView.setBackgroundDrawable(drawable);
                    }else{
                        ((ImageView)targetView).setImageDrawable(drawable);
                    }
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    // Cleared before the null check, so a later press can always dim again even
                    // when this release finds nothing to restore.
                    pressed = false;
                    if(drawable == null) {
                        return false;
                    }

                    drawable.setAlpha(255);
                    if(isBackgroundImage) {
                        targetView.setBackgroundDrawable(drawable);
                    }else{
                        ((ImageView)targetView).setImageDrawable(drawable);
                    }
                }

                // Always returns false, so the event is never consumed and the view's own click
                // and press handling still runs after this feedback.
                return false;
            }
        });
    }

    /**
     * 특정 View 하위의 Child View 가 존재하는 경우 첫번째 View 반환 (버튼뷰를 텍스트뷰가 감싸고 있는 구조)
     */
    private static View getFirstChildView(View v) {
        // Only ViewGroups have children. A plain View or an empty group yields null, and the
        // caller then keeps the original view.
        if (v instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) v;
            if (viewGroup.getChildCount() > 0) {
                return viewGroup.getChildAt(0);
            }
        }

        return null;
    }

    /**
     * 앱 버전 조회
     */
    public static String getAppVersion(Context ctx) {
        String result = null;
        try {
            // Flag 0 requests only basic package info; versionName comes from the installed
            // package's manifest.
            PackageInfo packageInfo = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
            result = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Reached only if the package lookup for this app fails; the caller then gets this
            // decoded fallback instead of null.
            result = StringDecoder.decode(1525693897, new byte[]{}, 2140737887, false);
        }

        return result;
    }

    /**
     * 색상 가져오기
     */
    public static int getColor(Resources resources, int colorId) {
        // Passing a null theme means theme attributes inside the color resource are not resolved.
        return resources.getColor(colorId, null);
    }

    /**
     * 디바이스 아이디 조회
     */
    public static String getDeviceId(Context context) {
        // The first source is a secure system setting read by its decoded key.
        String deviceId = Settings.Secure.getString(context.getContentResolver(), StringDecoder.decode(new byte[] {}, -1401527750, 514640999, false));

        // isEmpty also treats two decoded placeholder strings as empty, so a setting holding
        // either placeholder falls through to the stored id.
        if (CommonUtil.isEmpty(deviceId)) {
            deviceId = LocalStore.getDeviceId(context);
            if (CommonUtil.isEmpty(deviceId)) {
                // A random UUID is generated only when both sources are empty. It is saved through
                // LocalStore so that a later call can read it back from there instead of
                // generating a new one.
                deviceId = UUID.randomUUID().toString();
                LocalStore.setDeviceId(context, deviceId);
            }
        }

        return deviceId;
    }

    /**
     * 화면 크기 조회
     */
    public static Point getDisplaySize(Context ctx) {
        // The decoded service name has to yield a WindowManager, or this cast fails with a
        // ClassCastException.
        WindowManager wm = (WindowManager)ctx.getSystemService(StringDecoder.decode(-172408799, -2075861620, 475008873, 1121244649, new byte[] {}, false));
        Display d = wm.getDefaultDisplay();
        Point size = new Point();
        // getSize fills the Point in place with the default display's width (x) and height (y) in
        // pixels.
        d.getSize(size);

        return size;
    }

    /**
     * 키 해시 값 가져오기
     */
    @SuppressWarnings("deprecation")
    public static String getHashKey(Context ctx){
        // If the lookup below throws, this decoded value is what gets trimmed and returned.
        String hashKey = StringDecoder.decode(-1578967472, 1514681369, -2144904359, new byte[] {}, false);

        PackageInfo packageQuery =null;
        Signature[] signatures = null;
        try {
            // API 28 and above read signers from signingInfo; older releases read the signatures
            // field.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                packageQuery = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), PackageManager.GET_SIGNING_CERTIFICATES);
                signatures = packageQuery.signingInfo.getApkContentsSigners();
            } else {
                packageQuery = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), PackageManager.GET_SIGNATURES);
                signatures = packageQuery.signatures;
            }
            // hashKey is overwritten on each pass, so with several signers the result is the
            // digest of the last one.
            for(Signature sig : signatures){
                MessageDigest sha = MessageDigest.getInstance(StringDecoder.decode(new byte[] {}, -294532632, 1615533112, -171608939, 1339585288, false));
                sha.update(sig.toByteArray());
                // Base64.DEFAULT appends a line break, which the trim at the return removes.
                hashKey = Base64.encodeToString(sha.digest(), Base64.DEFAULT);
            }
        } catch (Exception e) {
        }

        return StringUtils.trim(hashKey);
    }

    /**
     * 텍스트뷰에 설정된 문자열 조회
     */
    public static String getTextViewString(TextView tv) {
        String result = tv.getText().toString();
        // Returns the trimmed text. If the trimmed text equals the decoded constant, that same
        // constant is returned instead, so callers can compare the result against it.
        if(result != null && !StringDecoder.decode(-1578967472, 1514681369, -2144904359, new byte[] {}, false).equals(result.trim())) {
            return result.trim();
        } else {
            return StringDecoder.decode(-1578967472, 1514681369, -2144904359, new byte[] {}, false);
        }
    }


    /**
     * 키보드 내리기
     */
    public static void hideKeyboard(Activity activity) {
        try {
            InputMethodManager imm = (InputMethodManager)activity.getSystemService(StringDecoder.decode(1780082311, new byte[] {}, 2084496954, 734177145, false));
            // With no focused view, getCurrentFocus() returns null and the resulting exception is
            // swallowed below, so the call does nothing.
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch(Exception e) {}
    }

    /**
     * 비행기 모드 여부 검사
     */
    @SuppressWarnings("deprecation")
    public static boolean isAirplaneModeOn(Context ctx){
        // Reads an integer system setting with a default of 0. Any nonzero value counts as on, and
        // a missing setting counts as off.
        return Settings.System.getInt(ctx.getContentResolver(), StringDecoder.decode(1217705400, 1829430865, -1756388815, new byte[] {}, false), 0) != 0;
    }


    /**
     * 생일 여부 조회
     */
    public static boolean isBirthDayPattern(String value) {
        // Pattern.matches needs the whole string to match. A null value throws here before the
        // length check is reached.
        boolean matchResult = Pattern.matches(StringDecoder.decode(-2013695442, 862908274, new byte[] {}, 992705681, -1572279521, false), value);
        // The length test makes "" false even if the pattern would accept an empty string.
        return (value.length() > 0 && matchResult);
    }

    /**
     * empty 여부 확인
     * @param obj	대상 객체
     */
    @SuppressWarnings("unchecked")
    public static boolean isEmpty(Object obj) {
        // Checks run in order and the first that applies decides. For example, "   " returns true
        // at the trim test, and an empty ArrayList returns true at the List test.
        if(obj == null) {
            return true;
        }

        if((obj instanceof String) && (((String)obj).trim().length() == 0)) {
            return true;
        }

        // Non-blank strings are still treated as empty when they equal either of two decoded
        // placeholder values.
        if(obj instanceof String) {
            String defaultValue = StringDecoder.decode(new byte[] {}, -372379242, 417682472, false);

            if (defaultValue.equals(obj)
                    || StringDecoder.decode(1451695170, 81258451, new byte[] {}, 1528994434, 33743757, false).equals(obj)) {
                return true;
            }
        }

        if(obj instanceof Map) {
            return ((Map<Object, Object>)obj).isEmpty();
        }

        if(obj instanceof List) {
            return ((List<Object>)obj).isEmpty();
        }

        if(obj instanceof Object[]) {
            return (((Object[])obj).length == 0);
        }

        // For text views, getTextViewString returns the decoded constant for blank text, so blank
        // fields count as empty. Objects of any other type fall through to false.
        if(((obj instanceof TextView) || obj instanceof EditText) && getTextViewString((TextView)obj).equals(StringDecoder.decode(-1578967472, 1514681369, -2144904359, new byte[] {}, false))) {
            return true;
        }

        return false;
    }

    /**
     * EMULATOR 여부 조회
     */
    public static boolean isEmulator() {
        // Any single match among the Build field tests below returns true. Manufacturer and model
        // are tested with contains, some after lower-casing.
        if(Build.MANUFACTURER.contains(StringDecoder.decode(new byte[] {}, -997294637, -1773548833, false))
                || Build.MODEL.contains(StringDecoder.decode(777202466, -1980254551, 1358119409, new byte[] {}, false))
                || Build.MODEL.toLowerCase().contains(StringDecoder.decode(new byte[] {}, -231223412, 2034774498, false))
                || Build.MODEL.contains(StringDecoder.decode(-1872243643, new byte[] {}, 2028332712, 913005811, false))
                || Build.MODEL.contains(StringDecoder.decode(1814301606, -1454759357, -1275366375, new byte[] {}, false))) {

            return true;
        } else if(StringDecoder.decode(-1321652952, 74286813, new byte[] {}, false).equals(Build.HARDWARE)
                || StringDecoder.decode(625672570, 1663754546, -1968801108, new byte[] {}, 168107413, false).equals(Build.HARDWARE)
                || Build.HARDWARE.toLowerCase().contains(StringDecoder.decode(-1636403090, -1726136089, -68781131, new byte[] {}, false))) {

            return true;
        } else if(Build.FINGERPRINT.startsWith(StringDecoder.decode(-1438244128, -1794742976, -838578007, -207752433, new byte[] {}, false))) {
            return true;
        } else if(StringDecoder.decode(-820388943, new byte[] {}, -1691374220, false).equals(Build.PRODUCT)
                || StringDecoder.decode(777202466, -1980254551, 1358119409, new byte[] {}, false).equals(Build.PRODUCT)
                || StringDecoder.decode(1469167981, new byte[] {}, 1693833339, -1004606628, -679768297, false).equals(Build.PRODUCT)
                || StringDecoder.decode(-477584277, -773708576, new byte[] {}, 814923336, 66882475, false).equals(Build.PRODUCT)
                || Build.PRODUCT.toLowerCase().contains(StringDecoder.decode(-1636403090, -1726136089, -68781131, new byte[] {}, false))
                || Build.BOARD.toLowerCase().contains(StringDecoder.decode(-1636403090, -1726136089, -68781131, new byte[] {}, false))) {

            return true;
        } else if(Build.BRAND.startsWith(StringDecoder.decode(-1438244128, -1794742976, -838578007, -207752433, new byte[] {}, false)) && Build.DEVICE.startsWith(StringDecoder.decode(-1438244128, -1794742976, -838578007, -207752433, new byte[] {}, false))) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * 성별 여부 조회
     */
    public static boolean isGenderPattern(String value) {
        // Same rule as the other pattern checks: a full regex match on a non-empty string. Only
        // the decoded pattern differs.
        boolean matchResult = Pattern.matches(StringDecoder.decode(new byte[] {}, 223402289, -2142052464, false), value);
        return (value.length() > 0 && matchResult);
    }

    /**
     * 전화번호 여부 조회
     */
    public static boolean isMobilePhonePattern(String value) {
        // A full match is required, so a valid number with extra leading or trailing text fails.
        boolean matchResult = Pattern.matches(StringDecoder.decode(579745041, new byte[] {}, 186723060, -299408160, 1969003636, false), value);
        return (value.length() > 0 && matchResult);
    }

    /**
     * 이름 여부 조회
     */
    public static boolean isNamePattern(String value) {
        boolean matchResult = Pattern.matches(StringDecoder.decode(new byte[] {}, 90530668, 643921273, 1714335140, 1464879874, false), value);
        return (value.length() > 0 && matchResult);
    }

    /**
     * 숫자 여부 조회
     */
    public static boolean isNumberPattern(String value) {
        boolean matchResult = Pattern.matches(StringDecoder.decode(1266342040, new byte[] {}, 215007236, false), value);
        return (value.length() > 0 && matchResult);
    }

    /**
     * 네트워크 연결여부 확인
     */
    public static boolean isOnline(Context c) {
        boolean result = false;
        // Failing to obtain the ConnectivityManager would throw at the getActiveNetwork call below
        // instead of returning false.
        ConnectivityManager connMgr = (ConnectivityManager)c.getSystemService(StringDecoder.decode(561258527, 1914738044, new byte[] {}, 1513892129, 1263916402, false));
        Network activeNetwork = connMgr.getActiveNetwork();

        // A missing active network or missing capabilities both mean offline.
        if(activeNetwork == null) {
            result = false;
        } else {
            NetworkCapabilities capabilities = connMgr.getNetworkCapabilities(activeNetwork);
            if(capabilities == null) {
                result = false;
            } else {
                // True on the internet capability alone. Otherwise a cellular, Wi-Fi or Ethernet
                // transport also counts, even without that capability.
                if (capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                    result = true;
                } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                    result = true;
                } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                    result = true;
                } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                    result = true;
                } else {
                    result = false;
                }
            }
        }

        return result;
    }


    /**
     * 소리모드 여부 조회
     * @return 소리모드
     */
    public static boolean isSoundMode(Context ctx) {
        AudioManager audio = (AudioManager) ctx.getSystemService(StringDecoder.decode(new byte[] {}, 686037848, 951037310, false));
        // True only in normal ringer mode; silent and vibrate both give false.
        if(AudioManager.RINGER_MODE_NORMAL == audio.getRingerMode()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 진동모드 여부 조회
     * @return 진동모드
     */
    public static boolean isVibrateMode(Context ctx) {
        AudioManager audio = (AudioManager) ctx.getSystemService(StringDecoder.decode(new byte[] {}, 686037848, 951037310, false));
        // True only for vibrate mode. isSoundMode and this method cannot both be true at the same
        // time.
        if(AudioManager.RINGER_MODE_VIBRATE == audio.getRingerMode()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Phone 진동 출력 (진동모드인 경우)
     */
    public static void playSoundOrVibrate(Context ctx) {
        // Only the vibrate ringer mode triggers anything; in normal or silent mode this method
        // does nothing.
        if(CommonUtil.isVibrateMode(ctx)) {
            Vibrator vibrator = (Vibrator)ctx.getSystemService(StringDecoder.decode(new byte[] {}, 1362546446, -854974368, -1187961473, false));
            // Vibrates once for 500 ms through the older single-duration vibrate call.
            vibrator.vibrate(500);
        }
    }


    /**
     * URI 추가
     */
    public static String appendUri(String uri, String appendQuery) {
        String newUri = "";

        try {
            // java.net.URI is used only to read the raw query and to reject malformed input. The
            // rebuilt value comes from android.net.Uri.
            URI oldUri = new URI(uri);

            String newQuery = oldUri.getRawQuery();

            // Without an existing query, appendQuery becomes the whole query. Otherwise the old
            // raw query, a decoded separator and appendQuery are joined. For example, "?a=1" plus
            // "b=2" becomes "a=1" + separator + "b=2".
            if(newQuery == null) {
                newQuery = appendQuery;
            } else {
                newQuery += StringDecoder.decode(600422009, 1448783104, 1660207088, -1118381764, new byte[] {}, false) + appendQuery;
            }

            // encodedQuery takes the text as already encoded, so appendQuery must be
            // percent-encoded by the caller.
            Uri newUriObj = Uri.parse(uri).buildUpon().encodedQuery(newQuery).build();

            newUri = newUriObj.toString();
        } catch (URISyntaxException e) {
            // A malformed URI is returned unchanged, not as the empty initial value.
            newUri = uri;
            e.printStackTrace();
        }

        return newUri;
    }

    /**
     * 배지(카운트) 설치
     */
    public static void setBadgeCount(Context ctx, int count) {
        // The badge is set by broadcasting an action whose name is decoded at run time. Any
        // receiver for that action reads the three extras below.
        String badgeCountAction = StringDecoder.decode(1244494544, 758000829, new byte[] {}, -1140204625, false);
        Intent intent = new Intent(badgeCountAction);
        intent.putExtra(StringDecoder.decode(new byte[] {}, -799480033, 601999801, -123889046, false), ctx.getPackageName());
        // This extra is the package name followed by a decoded suffix.
        intent.putExtra(StringDecoder.decode(new byte[] {}, -1526603545, -1232929604, false), ctx.getPackageName() + StringDecoder.decode(-371753702, new byte[] {}, 1923216784, -1289413349, false));
        intent.putExtra(StringDecoder.decode(new byte[] {}, -511509363, 828885681, -1156798443, false), count);
        // sendBroadcast does not report delivery, so nothing here confirms the badge changed.
        ctx.sendBroadcast(intent);
    }

    /**
     * 키보드 올리기
     */
    public static void showKeyboard(final EditText et) {
        // Posting to the main looper makes the focus and keyboard calls run on the UI thread even
        // if showKeyboard is called from another thread.
        Handler handler = new Handler(Looper.getMainLooper());
        // The 200 ms delay lets the current main-thread work, such as laying out a newly shown
        // screen, finish before focus is requested.
        handler.postDelayed(() -> {
            try {
                et.requestFocus();
                InputMethodManager imm = (InputMethodManager)et.getContext().getSystemService(StringDecoder.decode(1780082311, new byte[] {}, 2084496954, 734177145, false));
                // Flag 0 asks for the keyboard without forcing it. Any failure here is swallowed,
                // so the keyboard may simply not appear.
                imm.showSoftInput(et, 0);
            } catch(Exception e) {}
        }, 200);
    }
}

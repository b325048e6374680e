/*
 * Stores and reads one device id string in a private SharedPreferences file. Each call reopens
 * that file through preferences(context), so callers need to pass only a Context.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps app values in the app's private SharedPreferences.
 */
public final class LocalStore {
    private static final String PREFERENCES_NAME = "local_store";
    private static final String KEY_DEVICE_ID = "device_id";

    private LocalStore() {
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    // Null until setDeviceId has run.
    public static String getDeviceId(Context context) {
        return preferences(context).getString(KEY_DEVICE_ID, null);
    }

    public static void setDeviceId(Context context, String deviceId) {
        // apply() writes to disk in the background but updates the in-memory preferences at once,
        // so a getDeviceId call straight afterwards already returns the new value.
        preferences(context).edit().putString(KEY_DEVICE_ID, deviceId).apply();
    }
}

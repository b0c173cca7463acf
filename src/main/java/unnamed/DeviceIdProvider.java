package unnamed;

import android.content.Context;

/**
 * The IM layer's device id: one the host set (WkManager.setDeviceId), kept in the app's
 * preferences, or else the app's own device id (AppConfig's, ANDROID_ID), the one the LiteRPC
 * registration and the login send. channel is the distribution channel the host names.
 */
public final class DeviceIdProvider {
    private static final String PREFS = "im_device_id";
    private static final String KEY = "device_id";

    public static volatile String channel;

    private DeviceIdProvider() {
    }

    public static void setDeviceId(Context context, String deviceId) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY, deviceId).apply();
    }

    public static String getDeviceId(Context context) {
        String set = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY, null);
        return set == null || set.isEmpty() ? AppConfig.companion.getDeviceId(context) : set;
    }
}

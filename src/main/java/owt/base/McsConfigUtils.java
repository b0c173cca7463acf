package owt.base;

import android.content.Context;
import android.content.SharedPreferences;

import org.webrtc.mozi.ContextUtils;

/**
 * Keeps the last session config the conference client joined with (part rtc), in the app's
 * preferences when the engine has the application context, so that engine parts (camera capture)
 * read it after the join and on the next start.
 */
public final class McsConfigUtils {
    private static final String PREFS = "owt_mcs_config";
    private static final String KEY_CONFIG = "session_config";
    private static volatile String lastConfig;

    private McsConfigUtils() {
    }

    public static void saveConfig(String config) {
        lastConfig = config;
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().putString(KEY_CONFIG, config).apply();
        }
    }

    public static String readConfig() {
        if (lastConfig == null) {
            SharedPreferences prefs = prefs();
            if (prefs != null) {
                lastConfig = prefs.getString(KEY_CONFIG, null);
            }
        }
        return lastConfig;
    }

    private static SharedPreferences prefs() {
        Context context = ContextUtils.getApplicationContext();
        return context == null ? null : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}

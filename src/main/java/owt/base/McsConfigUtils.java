package owt.base;

import android.content.Context;
import android.content.SharedPreferences;

import org.webrtc.mozi.ContextUtils;

/**
 * Keeps the last session config the conference client joined with, in the app's
 * preferences when the engine has the application context, so that engine parts (camera capture)
 * read it after the join and on the next start; also the preferred audio record option.
 */
public final class McsConfigUtils {
    private static final String PREFS = "owt_mcs_config";
    private static final String KEY_CONFIG = "session_config";
    private static final String KEY_PREFER_AUDIO_RECORD_OPTION = "prefer_audio_record_option";
    private static final String KEY_STATIC_CONFIG = "static_config_";
    private static final String KEY_STATIC_CONFIG_VERSION = "static_config_version_";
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

    /** The record device option that last gave a healthy level (AudioEnergyControl); "" when none. */
    public static String readPreferAudioRecordOption() {
        SharedPreferences prefs = prefs();
        return prefs == null ? "" : prefs.getString(KEY_PREFER_AUDIO_RECORD_OPTION, "");
    }

    public static void savePreferAudioRecordOption(String option) {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().putString(KEY_PREFER_AUDIO_RECORD_OPTION, option).apply();
        }
    }

    /**
     * The static part of a conference's media config and its sync version, kept per conference id
     * (MoziConfRpcServiceImpl: the server sends the static config only when the version changed).
     */
    public static String readStaticConfigVersion(String confId) {
        SharedPreferences prefs = prefs();
        return prefs == null ? null : prefs.getString(KEY_STATIC_CONFIG_VERSION + confId, null);
    }

    public static String readStaticConfig(String confId) {
        SharedPreferences prefs = prefs();
        return prefs == null ? null : prefs.getString(KEY_STATIC_CONFIG + confId, null);
    }

    public static void saveStaticConfigAndVersion(String config, String version, String confId) {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().putString(KEY_STATIC_CONFIG + confId, config)
                    .putString(KEY_STATIC_CONFIG_VERSION + confId, version).apply();
        }
    }

    private static SharedPreferences prefs() {
        Context context = ContextUtils.getApplicationContext();
        return context == null ? null : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}

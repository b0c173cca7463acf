package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.android.dingtalkbase.bizframework.content.IpcSharedPreferences;
import com.alibaba.doraemon.Doraemon;

/**
 * The app's shared key-value settings ("shared_prefs_helper"): in this process's preferences, or,
 * where a call asks for it, through the multi-process preferences provider, so that every process
 * reads the same values.
 */
public final class SharedPrefsHelper {
    public static final String PREFS_NAME = "shared_prefs_helper";
    private static final SharedPrefsHelper INSTANCE = new SharedPrefsHelper();

    private SharedPrefsHelper() {
    }

    public static SharedPrefsHelper getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs(boolean multiProcess) {
        Context context = Doraemon.getContext();
        return multiProcess ? new IpcSharedPreferences(context, PREFS_NAME)
                : context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return prefs(false).getBoolean(key, defaultValue);
    }

    public boolean getBooleanMultiProcess(String key, boolean defaultValue, boolean multiProcess) {
        return prefs(multiProcess).getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        prefs(false).edit().putBoolean(key, value).apply();
    }

    public long getLong(String key, long defaultValue) {
        return prefs(false).getLong(key, defaultValue);
    }

    public void putLong(String key, long value) {
        prefs(false).edit().putLong(key, value).apply();
    }

    public String getString(String key, String defaultValue) {
        return prefs(false).getString(key, defaultValue);
    }

    public String getString(String key, String defaultValue, boolean multiProcess) {
        return prefs(multiProcess).getString(key, defaultValue);
    }

    public void putString(String key, String value) {
        prefs(false).edit().putString(key, value).apply();
    }

    public void putString(String key, String value, boolean multiProcess) {
        prefs(multiProcess).edit().putString(key, value).apply();
    }
}

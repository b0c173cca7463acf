package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * How often today a recovery strategy (IpcConstants.Strategy: its key counts times per day) ran
 * with a given code, kept across starts. A strategy is recorded once it has run weight times
 * today.
 */
public final class StrategyStore {
    public static final String PREFS = "lwp_strategy";

    private StrategyStore() {
    }

    public static synchronized void record(String key, int code) {
        SharedPreferences prefs = prefs();
        if (prefs == null) {
            return;
        }
        prefs.edit().putString(key, today() + ":" + code + ":" + (count(prefs, key, code) + 1)).apply();
    }

    public static synchronized boolean isRecorded(String key, int weight, int code) {
        SharedPreferences prefs = prefs();
        return prefs != null && count(prefs, key, code) >= weight;
    }

    /** Today's runs under the key with that code ("day:code:count"). */
    private static int count(SharedPreferences prefs, String key, int code) {
        String[] parts = prefs.getString(key, "").split(":");
        if (parts.length != 3 || !parts[0].equals(today()) || !parts[1].equals(String.valueOf(code))) {
            return 0;
        }
        try {
            return Integer.parseInt(parts[2]);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String today() {
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }

    private static SharedPreferences prefs() {
        Context context = AppConfigUtils.getContext();
        return context == null ? null : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}

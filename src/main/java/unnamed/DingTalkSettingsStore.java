package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The recorder connections that this phone was disabled for (DeviceConnectionCoordinator's block
 * store): one flag per recorder and phone, kept across starts.
 */
public final class DingTalkSettingsStore {
    public static final String PREFS = "dinger_phone_blocked";

    public final SharedPreferences prefs;

    public DingTalkSettingsStore(Context context) {
        this.prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public boolean isBlocked(ConnectionRecord record) {
        return prefs.getBoolean(record.key(), false);
    }

    public void setBlocked(ConnectionRecord record, boolean blocked) {
        if (blocked) {
            prefs.edit().putBoolean(record.key(), true).apply();
        } else {
            prefs.edit().remove(record.key()).apply();
        }
    }
}

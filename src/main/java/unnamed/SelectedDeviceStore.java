package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Keeps the recorder the user last selected, per account (the tag), in shared preferences so the
 * selection survives a restart. Nothing is read or written before a tag is set.
 */
public final class SelectedDeviceStore implements ValueStore {
    public static final String PREFS = "dinger_selected_device";

    public final SharedPreferences prefs;
    @Nullable
    private volatile String tag;

    public SelectedDeviceStore(@NotNull Context context) {
        this.prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    @Nullable
    @Override
    public SelectedDeviceRecord get() {
        String key = tag;
        String deviceId = key == null ? null : prefs.getString(key + ".deviceId", null);
        return deviceId == null ? null : new SelectedDeviceRecord(deviceId, prefs.getLong(key + ".at", 0L));
    }

    @Override
    public void setValue(@NotNull SelectedDeviceRecord record) {
        String key = tag;
        if (key != null) {
            prefs.edit().putString(key + ".deviceId", record.deviceId).putLong(key + ".at", record.selectedAtMillis).apply();
        }
    }

    @Override
    public void setTag(@NotNull String accountId) {
        this.tag = accountId;
    }

    @Override
    public void clear() {
        String key = tag;
        if (key != null) {
            prefs.edit().remove(key + ".deviceId").remove(key + ".at").apply();
        }
    }
}

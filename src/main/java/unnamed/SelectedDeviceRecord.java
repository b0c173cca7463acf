package unnamed;

import org.jetbrains.annotations.NotNull;

/** The recorder the user last selected, and when (kept across starts by a ValueStore). */
public final class SelectedDeviceRecord {
    @NotNull
    public final String deviceId;
    public final long selectedAtMillis;

    public SelectedDeviceRecord(@NotNull String deviceId, long selectedAtMillis) {
        this.deviceId = deviceId;
        this.selectedAtMillis = selectedAtMillis;
    }
}

package unnamed;

import org.jetbrains.annotations.NotNull;

/** A stored generate-minutes task of a device file. */
public final class MinutesTaskRecord {
    @NotNull
    public final String taskUuid;
    @NotNull
    public final String deviceId;
    public final long fid;
    @NotNull
    public final MinutesTaskState state;

    public MinutesTaskRecord(@NotNull String taskUuid, @NotNull String deviceId, long fid, @NotNull MinutesTaskState state) {
        this.taskUuid = taskUuid;
        this.deviceId = deviceId;
        this.fid = fid;
        this.state = state;
    }
}

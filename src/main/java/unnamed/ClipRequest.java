package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** Which recording to clip: a device file, or the audio of a minutes record; smart asks for silence trimming. */
public final class ClipRequest {
    @NotNull
    public final String deviceId;
    public final long fid;
    @Nullable
    public final String minutesId;
    public final boolean smart;

    public ClipRequest(@NotNull String deviceId, long fid, @Nullable String minutesId, boolean smart) {
        this.deviceId = deviceId;
        this.fid = fid;
        this.minutesId = minutesId;
        this.smart = smart;
    }

    /** Copy: each set bit keeps the request's own value (1 deviceId, 2 fid, 4 minutesId, 8 smart). */
    public static ClipRequest copy$default(ClipRequest request, String deviceId, long fid, String minutesId, boolean smart, int mask, Object marker) {
        return new ClipRequest((mask & 1) != 0 ? request.deviceId : deviceId, (mask & 2) != 0 ? request.fid : fid,
                (mask & 4) != 0 ? request.minutesId : minutesId, (mask & 8) != 0 ? request.smart : smart);
    }
}

package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** Which recording to clip and the clip's name (blank: the file's own); smartClipped asks for silence trimming. */
public final class ClipRequest {
    @NotNull
    public final String deviceId;
    public final long fid;
    @Nullable
    public final String name;
    public final boolean smartClipped;

    public ClipRequest(@NotNull String deviceId, long fid, @Nullable String name, boolean smartClipped) {
        this.deviceId = deviceId;
        this.fid = fid;
        this.name = name;
        this.smartClipped = smartClipped;
    }

    /** Copy: each set bit keeps the request's own value (1 deviceId, 2 fid, 4 name, 8 smartClipped). */
    public static ClipRequest copy$default(ClipRequest request, String deviceId, long fid, String name, boolean smartClipped, int mask, Object marker) {
        return new ClipRequest((mask & 1) != 0 ? request.deviceId : deviceId, (mask & 2) != 0 ? request.fid : fid,
                (mask & 4) != 0 ? request.name : name, (mask & 8) != 0 ? request.smartClipped : smartClipped);
    }
}

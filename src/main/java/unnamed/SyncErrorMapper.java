package unnamed;

import org.jetbrains.annotations.NotNull;

/**
 * A recorder sync's error as a SyncResult: the recorder module's "session not
 * connected" means the recorder is unavailable; every other code is a failed sync.
 */
public final class SyncErrorMapper {
    private SyncErrorMapper() {
    }

    @NotNull
    public static SyncResult toSyncResult(@NotNull String code, @NotNull String msg) {
        if (DingerDeviceFileService.ERR_NOT_CONNECTED_CODE.equals(code)) {
            return SyncResult.Unavailable.INSTANCE;
        }
        return new SyncResult.Failed(code, msg);
    }
}

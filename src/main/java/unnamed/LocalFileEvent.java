package unnamed;

import java.util.List;

/** A finished sync batch: the device, the fids now on the phone, the link used and what started it. */
public final class LocalFileEvent {
    public final String deviceId;
    public final List<Long> fids;
    public final ConnectivityType transferMode;
    public final SyncSource source;

    public LocalFileEvent(String deviceId, List<Long> fids, ConnectivityType transferMode, SyncSource source) {
        this.deviceId = deviceId;
        this.fids = fids;
        this.transferMode = transferMode;
        this.source = source;
    }
}

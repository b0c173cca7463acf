package unnamed;

import java.util.List;

/**
 * Takes the sync pushes of one type that a signalling client receives (QuicSignalingClient
 * hands each matching model over, one a call, on the main thread).
 */
public interface SyncHandler<T> {
    void onSyncData(List<T> data);
}

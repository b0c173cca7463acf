/*
 * Runs after every handler of a fetched diff package has acked. It saves the package's end state,
 * then either fetches the next page or acks the diff, and records the package in either case.
 */
package unnamed;

import com.alibaba.wukong.idl.sync.models.SyncPushPackageModel;

public class DiffFollowUp implements AckWaiter.AckListener {

    private final DiffCallback callback;
    private final SyncPushPackageModel model;

    public DiffFollowUp(DiffCallback callback, SyncPushPackageModel model) {
        this.callback = callback;
        this.model = model;
    }

    @Override
    public boolean onAck() {
        SyncState2 syncInfo = callback.owner.buildSyncInfo(model);
        // If saving fails, the state the fetch started from is acked instead of the new one.
        if (callback.owner.updateSyncInfo(syncInfo)) {
            boolean hasMore = MiscUtils2.booleanOrFalse(model.hasMore);
            if (hasMore) {
                TraceUploader.logTrace("[TAG] Sync task", "[SYNC] getDiff again has more", "base");
                // This creates a new DiffCallback, so paging goes on until hasMore is false or a
                // save fails.
                callback.owner.fetchDiff(syncInfo, 0);
            } else {
                callback.owner.ackDiff(syncInfo);
            }
            callback.owner.dispatchPackage(model);
            return true;
        } else {
            callback.owner.ackDiff(callback.state);
            callback.owner.dispatchPackage(model);
            return true;
        }
    }

    @Override
    public void onAckFailed() {
        callback.owner.ackDiff(callback.state);
    }
}

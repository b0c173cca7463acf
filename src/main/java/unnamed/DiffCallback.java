/*
 * Handles the result of a diff fetch that SyncTask2.fetchDiff sends through the shared request
 * queue. A null package, a non-empty host unit, a fetch failure or a package that does not
 * continue the stored seq all end the round with ackDiff. A package that continues the seq is
 * dispatched through an AckWaiter, and DiffFollowUp then saves the new state and may fetch again.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.wukong.idl.sync.models.SyncPushPackageModel;

public class DiffCallback implements ResultCallback18<SyncPushPackageModel> {

    /**
     * The state this fetch started from; it is acked whenever the package is not applied.
     */
    final SyncState2 state;
    final SyncTask2 owner;
    private final int xpnState;

    public DiffCallback(SyncTask2 owner, SyncState2 state, int xpnState) {
        this.owner = owner;
        this.state = state;
        this.xpnState = xpnState;
    }

    @Override
    public void onResult(SyncPushPackageModel value, int readCount) {

    }

    @Override
    public void onSuccess(SyncPushPackageModel pkgModel) {

        TraceLogger3 saver = TraceUploader.startTrace("[TAG] Sync task", "base");
        try {
            if (pkgModel == null) {
                saver.logError("[SYNC] getDiff null & ackDiff");
                owner.ackDiff(state);
                return;
            }

            // While the host has a unit, fetched packages are not parsed; the diff is only acked.
            if (!TextUtils.isEmpty(owner.host.getUnit())) {
                saver.logInfoForced("[SYNC] getDiff by unit, ackDiff");
                owner.ackDiff(state);
                return;
            }

            final long nextSeq = state.seq + 1;
            final long startSeq = MiscUtils2.longOrZero(pkgModel.startSeq);
            final long endSeq = MiscUtils2.longOrZero(pkgModel.endSeq);
            // For example, with stored seq 10, a package 11..15 continues the fetch, while 11..11
            // or 12..15 ends it, because endSeq must exceed startSeq.
            if (nextSeq == startSeq && endSeq > startSeq) {
                // 继续拉取
                saver.logInfoForced("[SYNC] getDiff next=start:" + startSeq + " end:" + endSeq);
                AckWaiter ack = new AckWaiter(null);
                ack.addAckListener(new DiffFollowUp(this, pkgModel));
                // The package is dispatched with no SyncExtension and reconnectType 0, so the
                // default handler lookup is used.
                owner.parseAndDispatch(pkgModel, null, ack, 0, xpnState);
            } else {
                // 拉取结束
                saver.logInfoForced("[SYNC] getDiff finish. next:" + nextSeq
                        + " start:" + startSeq + " end:" + endSeq);
                owner.ackDiff(state);
            }
        } finally {
            saver.endTrace();
        }
    }

    @Override
    public void onException(String code, String reason) {
        owner.ackDiff(state);
    }
}

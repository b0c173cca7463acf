/*
 * Receives MoziConfPushModel batches from the StreamSource2 built with "67" and the given stream
 * id, and forwards each batch with its SyncAck to the dispatcher, tagged with the channel
 * "failOver".
 */
package unnamed;

import com.alibaba.android.mozisdk.mozi.idl.models.MoziConfPushModel;

import java.util.Arrays;
import java.util.List;

public class ConfPushCallback extends StreamSource2<MoziConfPushModel> {
    public ConfPushDispatcher listener;

    public ConfPushCallback(int streamId, ConfPushDispatcher listener) {
        super("67", streamId, MoziConfPushModel.class);
        this.listener = listener;
    }

    @Override
    public void onData(List<MoziConfPushModel> list, SyncAck syncAck) {
        // A null list or a null listener drops the batch.
        if (list != null && listener != null) {
            int count = list.size();
            MoziConfPushModel[] resultArray = new MoziConfPushModel[count];
            // Copies into a fresh array, so the dispatcher gets a fixed-size list detached from
            // the caller's list.
            resultArray = list.toArray(resultArray);
            listener.onReceivedWithChannel(Arrays.asList(resultArray), syncAck, "failOver");
        }
    }
}

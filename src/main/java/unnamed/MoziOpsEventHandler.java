/*
 * Receives batches of MoziOpsEventModel messages, handles each one in list order, then
 * acknowledges the batch. Only events whose eventType converts to 0 are acted on. Such an event
 * asks LogSystem to notify about its conference, with a fresh OpsEventCallback.
 */
package unnamed;

import com.alibaba.android.mozisdk.mozi.idl.models.ops.MoziOpsEventModel;

import java.util.List;

public class MoziOpsEventHandler extends TypedMessageListener<MoziOpsEventModel> {
    public MoziOpsEventHandler(int capacity) {
        super("1", capacity, MoziOpsEventModel.class);
    }

    @Override
    public void onReceive(List<MoziOpsEventModel> events, SyncAck ack) {
        if (events != null) {
            for (MoziOpsEventModel event : events) {
                handleEvent(event);
            }
        }
        // The ack is submitted even when events is null or empty, and only after every event in
        // the batch has been handled.
        if (ack != null) {
            ack.submit();
        }
    }

    public final void handleEvent(MoziOpsEventModel event) {
        // Null events are skipped without error, and so are all events while the app context is
        // not yet set.
        if (event != null && AppContext3.ConfigHolder.get().getContext() != null) {
            if (ConvertUtil2.toInt(event.eventType) == 0) {
                LogSystem.getInstance(AppContext3.ConfigHolder.INSTANCE.getContext())
                        .notifyConference(event.conferenceId, new OpsEventCallback());
            }
        }
    }
}

/*
 * Handles pushed live-status change messages on the "mozi.conf.to.live.status" topic. Each batch
 * is acknowledged first. Each model is then routed either to the push dispatcher as a room-status
 * message or to the live-status feature of the current conference client. When a conference client
 * exists at receive time, routing is posted to the main thread; otherwise it runs on the calling
 * thread.
 */
package unnamed;

import com.alibaba.android.mozisdk.mozi.idl.models.live.MoziConfLiveStatusChangeModel;

import java.util.List;

public class ConfLiveStatusPushHandler extends TypedMessageListener<MoziConfLiveStatusChangeModel> {

    public static final String TAG = "ConfLivePushDispatchHandler";
    public ConfLiveStatusPushHandler(int version) {
        super(SyncMode2.SYNC_B, "mozi.conf.to.live.status", version, MoziConfLiveStatusChangeModel.class);
    }

    @Override
    public void onReceive(List<MoziConfLiveStatusChangeModel> models, SyncAck ack) {
        // The ack is submitted before any dispatch, so the batch counts as acknowledged even if
        // dispatching later fails. A null ack is simply skipped.
        if (ack != null) {
            ack.submit();
        }
        // The models list is read when the posted runnable runs on the main thread, not at receive
        // time.
        if (AppContext3.Companion.getInstance().getConferenceClient() != null) {
            MainThread.post(new Runnable() {
                @Override
                public void run() {
                    for (MoziConfLiveStatusChangeModel model : models) {
                        dispatchStatus(model);
                    }
                }
            });
            return;
        }
        // Without a client, dispatch runs synchronously. Whether a model still takes the push path
        // then depends on ConfSwitches.usesPushDispatch for a null client.
        for (MoziConfLiveStatusChangeModel model : models) {
            dispatchStatus(model);
        }
    }

    /**
     * The client is read again here and may differ from the one checked in onReceive. Null models
     * are skipped on both paths.
     */
    public final void dispatchStatus(MoziConfLiveStatusChangeModel model) {
        ConferenceClient conferenceClient = AppContext3.Companion.getInstance().getConferenceClient();
        // Push path: conferenceId goes into requestId, and status and version are copied as they
        // are into a RoomStatusMessage, which is dispatched asynchronously.
        if (ConfSwitches.usesPushDispatch(conferenceClient)) {
            if (model != null) {
                DebugLog2.log(TAG, "dispatchPushEvent confId=" + model.conferenceId + " status=" + model.status);
                MoziMessage.RoomStatusMessage roomStatusMessage = new MoziMessage.RoomStatusMessage();
                roomStatusMessage.requestId = model.conferenceId;
                roomStatusMessage.roomStatus = model.status;
                roomStatusMessage.roomVersion = model.version;
                PushDispatcher.getInstance().dispatchAsync(roomStatusMessage);
            }
        } else if (conferenceClient != null && model != null) {
            DebugLog2.log(TAG, "dispatchLiveStatusChange " + ("confId=" + model.conferenceId + " status=" + model.status));
            LiveStatusFeature liveFeature = conferenceClient.getFeature(LiveStatusFeature.class);
            if (liveFeature != null) {
                liveFeature.onLiveStatusChanged(model);
            }
        }
    }
}

package unnamed;

import com.alibaba.android.sync.SyncPushListener;
import com.alibaba.wukong.idl.sync.models.SyncPushModel;

import java.util.HashMap;

/**
 * The push handler of one subscribed sync topic other than "hulk" (SyncRpcImpl subscribes it):
 * registered for the topic as each ReceiverMessageHandler is, it hands each push, in the sync push
 * encoding, to the sync SDK's listener, whose ack answers the push on the link, as HulkPushHandler
 * does for hulk's pushes.
 */
public class TopicPushHandler extends ReceiverMessageHandler<SyncPushModel> {
    public static final String TAG = "TopicPushHandler";

    public final SyncPushListener listener;
    public final HashMap<String, String> headers = new HashMap<>();

    public TopicPushHandler(String topic, SyncPushListener listener) {
        super(topic, SyncPushModel.class);
        this.listener = listener;
    }

    @Override
    public void handleMessage(SyncPushModel model, final MessageCallbacks callbacks) {
        if (model == null || listener == null) {
            CallbackUtils6.fail(callbacks, model == null ? "syncPushModel is null" : "listener is null");
            return;
        }
        try {
            byte[] data = MapperFactory.get(MapperFactory.PROTO_TYPE).serialize(model, false);
            listener.onRecvPush(getTopic(), data, callbacks.getToken(), (code, body) -> {
                try {
                    callbacks.onBinary(code, body);
                } catch (Throwable t) {
                    TraceUploader.logSyncV2(TAG, "ackStatus error:", t.getMessage());
                }
            }, headers);
        } catch (Exception e) {
            CallbackUtils6.fail(callbacks, "client error " + e.getMessage());
        }
    }
}

/*
 * Receives HulkPushModel messages and passes each entry's payload to a SyncPushListener along with
 * the topic name, the callbacks' token, an ack handler and a fixed header map. Entries whose data
 * is in a non-plain format are decoded with the codec named by their dt, then re-encoded with the
 * proto mapper. Failures are reported through CallbackUtils6.fail and traced.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.android.sync.SyncPushAck;
import com.alibaba.android.sync.SyncPushListener;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.wukong.hulk.idl.HulkPushModel;
import com.alibaba.wukong.hulk.idl.PushDataModel;
import com.alibaba.wukong.idl.sync.models.SyncPushModel;

import java.util.HashMap;
import java.util.List;

public class HulkPushHandler extends ReceiverMessageHandler<HulkPushModel> {

    public static final String TAG = "HulkReceiverMessageHandler";
    public static final String PLAIN_DT = "p";

    public final SyncPushListener listener;
    public final HashMap<String, String> headers;

    public HulkPushHandler(SyncPushListener listener) {
        super("hulk", HulkPushModel.class);

        this.listener = listener;
        this.headers = new HashMap<>();
        // This one map instance, holding hulk=1, goes with every delivered entry.
        this.headers.put("hulk", "1");
    }

    /**
     * Returns the text after the last slash: "a/b/c" gives "c" and "a/" gives "". A null, empty or
     * slash-free path gives null.
     */
    public final String extractTopicName(String path) {
        if(!TextUtils.isEmpty(path)) {
            int i = path.lastIndexOf("/");
            if(i >= 0) {
                return path.substring(i + 1);
            }
        }
        return null;
    }

    @Override
    public void handleMessage(final HulkPushModel hulkPushModel, final MessageCallbacks callbacks) {
        // In a child process with this switch on, the message is dropped and no callback runs.
        if (!Doraemon.isMainProcess() && FeatureSwitches.isRecvForbidInChildEnabled()) {
            TraceUploader.logSyncV2(TAG, "hulk push receive data forbid in child process");
            return;
        }
        if (hulkPushModel == null) {
            CallbackUtils6.fail(callbacks, "hulkPushModel is null");

        } else {
            List<PushDataModel> pushDataModelList = hulkPushModel.pushDataList;

            if(pushDataModelList != null && !pushDataModelList.isEmpty()) {
                TraceUploader.logSyncV2(TAG, "Receive HulkPushModel list size:", hulkPushModel.pushDataList.size());
                for (PushDataModel pushDataModel : hulkPushModel.pushDataList) {
                    // Null entries and entries without data are skipped with no failure reported.
                    if (pushDataModel != null && pushDataModel.data != null) {
                        try{
                            String dt = pushDataModel.dt;
                            byte[] pushData = pushDataModel.data;
                            // data in a non-plain format is converted to the sync push encoding first
                            if(!TextUtils.isEmpty(dt) && !TextUtils.equals(dt, PLAIN_DT)) {
                                JsonCodec mapper = MapperFactory.get(dt);
                                SyncPushModel msg = (SyncPushModel) mapper.deserialize(pushDataModel.data, SyncPushModel.class);
                                pushData = MapperFactory.get(MapperFactory.PROTO_TYPE).serialize(msg, false);
                                TraceUploader.logSyncV2(TAG, "is tl2:", msg);
                            }

                            TraceUploader.logSyncV2(TAG, "Hulk topic:", pushDataModel.topic);
                            String topic = extractTopicName(pushDataModel.topic);
                            this.listener.onRecvPush(topic, pushData, callbacks.getToken(), new SyncPushAck() {
                                // Forwards the listener's status code and bytes to
                                // callbacks.onBinary; errors there are only traced.
                                public void a(int code, byte[] bytes) {
                                    try {
                                        callbacks.onBinary(code, bytes);
                                        TraceUploader.logSyncV2(TAG, "ackStatus code:", code);
                                    } catch(Throwable t) {
                                        TraceUploader.logSyncV2(TAG,  "ackStatus error:", t.getMessage());
                                    }
                                }
                            }, this.headers);
                        }catch(Exception e){
                            // In main running mode the error escapes wrapped, which ends the loop.
                            // Otherwise this entry is failed and the loop continues, so fail can
                            // run once for each bad entry.
                            if (SyncHelper.isMainRunningMode()) {
                                throw new RuntimeException(e);
                            }

                            CallbackUtils6.fail(callbacks, "client error " + e.getMessage());
                            TraceUploader.logSyncV2(TAG,  "hulk data cast error:", e.getMessage());
                        }
                    }
                }
            } else {
                CallbackUtils6.fail(callbacks, "pushDataList is null");
            }
        }
    }
}

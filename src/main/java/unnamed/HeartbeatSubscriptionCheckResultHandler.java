/*
 * Push handler for heartbeat subscription check results. Both push entry points pass each list
 * item to dispatchResult. For a valid result, meaning one that is non-null and has a conference
 * id, dispatchResult builds a HeartbeatMessage stamped with the push timestamp and CID and hands
 * it to the PushDispatcher instance for asynchronous delivery. Plain pushes carry a null CID.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.android.mozisdk.mozi.idl.models.MoziHeartbeatSubscriptionCheckResultAsyncModel;
import com.alibaba.android.mozisdk.mozi.idl.models.OperatorInfo;

import java.util.List;

public class HeartbeatSubscriptionCheckResultHandler extends PushHandler<MoziHeartbeatSubscriptionCheckResultAsyncModel> {
    public static final String TAG = "zy4";

    public HeartbeatSubscriptionCheckResultHandler() {
        super(8, MoziHeartbeatSubscriptionCheckResultAsyncModel.class);
    }

    @Override
    public void handlePush(List<MoziHeartbeatSubscriptionCheckResultAsyncModel> list, long timestamp) {
        dispatchResults(list, timestamp, null);
    }

    @Override
    public void handlePushWithInfo(List<MoziHeartbeatSubscriptionCheckResultAsyncModel> list, String str, long timestamp, String CID, OperatorInfo operatorInfo) {
        // Only the CID is forwarded; str and operatorInfo are not used.
        dispatchResults(list, timestamp, CID);
    }

    public final void dispatchResult(MoziHeartbeatSubscriptionCheckResultAsyncModel result, long timestamp, String CID) {
        // A result whose conference id is null or empty is logged as a warning and dropped.
        if (result == null || TextUtils.isEmpty(result.conferenceId)) {
            AppLogger.warn(TAG, "receive invalid MoziHeartbeatSubscriptionCheckResultAsyncModel push");
            return;
        }
        AppLogger.info(TAG, "receive MoziHeartbeatSubscriptionCheckResultAsyncModel push, " + result.conferenceId);
        MoziMessage.HeartbeatMessage heartbeatMessage = new MoziMessage.HeartbeatMessage();
        heartbeatMessage.cid = CID;
        heartbeatMessage.heartbeat = result;
        heartbeatMessage.timestamp = timestamp;
        PushDispatcher.InstanceHolder.getInstance().dispatchAsync(heartbeatMessage);
    }

    public final void dispatchResults(List<MoziHeartbeatSubscriptionCheckResultAsyncModel> items, long timestamp, String CID) {
        // The list itself must not be null, or the loop throws. Null entries are skipped here
        // before dispatchResult's own check.
        for (MoziHeartbeatSubscriptionCheckResultAsyncModel model : items) {
            if (model != null) {
                dispatchResult(model, timestamp, CID);
            }
        }
    }
}

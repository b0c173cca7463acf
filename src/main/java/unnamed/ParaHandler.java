/*
 * Receives conference state pushes of type 3 and forwards each non-null model, in list order, as
 * its own ConfInfoMessage to the shared push dispatcher for asynchronous delivery.
 */
package unnamed;

import com.alibaba.android.mozisdk.mozi.idl.models.MoziConfInfoPushModel;
import com.alibaba.android.mozisdk.mozi.idl.models.OperatorInfo;

import java.util.List;

/**
 * ConfPushDispatcher's handler of push type 3: turns a conference's state change into a
 * ConfInfoMessage (ReceiveConfPushService reads it), dispatched asynchronously; null entries are
 * skipped.
 */
public class ParaHandler extends PushHandler<MoziConfInfoPushModel> {
    public static final String TAG = "ParaHandler";

    public ParaHandler() {
        super(3, MoziConfInfoPushModel.class);
    }

    @Override
    public void handlePush(List<MoziConfInfoPushModel> list, long timestamp) {
        // The plain path has no message id or channel, so its messages carry a null traceId and
        // sessionId.
        handlePushWithInfo(list, null, timestamp, null, null);
    }

    @Override
    public void handlePushWithInfo(List<MoziConfInfoPushModel> list, String messageId, long timestamp, String channel,
                                   OperatorInfo operatorInfo) {
        for (int index = 0; index < list.size(); index++) {
            MoziConfInfoPushModel model = list.get(index);
            if (model == null) {
                continue;
            }
            MoziMessage.ConfInfoMessage message = new MoziMessage.ConfInfoMessage();
            message.requestId = model.conferenceId;
            // Status, index and count arrive in the model's own types and are converted to ints
            // through ConvertUtil2.
            message.flags = ConvertUtil2.toInt(model.status);
            message.title = model.title;
            message.index = ConvertUtil2.toInt(model.index);
            message.count = ConvertUtil2.toInt(model.count);
            message.confInfoDetail = model.confInfo;
            // The message keeps the push's channel as sessionId and its message id as traceId.
            message.sessionId = channel;
            message.traceId = messageId;
            message.timestampMillis = timestamp;
            AppLogger.info(TAG, "receive conf push type 3, msgId=" + messageId);
            PushDispatcher.InstanceHolder.getInstance().dispatchAsync(message);
        }
    }
}

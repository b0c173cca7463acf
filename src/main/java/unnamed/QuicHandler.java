/*
 * Turns conference property pushes of type 4 into ConfPropertyMessage objects and hands each one
 * to the shared push dispatcher for asynchronous delivery. The plain handlePush path forwards to
 * handlePushWithInfo with no message id or channel, so the messages it produces carry null traceId
 * and sessionId.
 */
package unnamed;

import com.alibaba.android.mozisdk.mozi.idl.models.MoziConfPropertyPushModel;
import com.alibaba.android.mozisdk.mozi.idl.models.OperatorInfo;

import java.util.List;

/**
 * ConfPushDispatcher's handler of push type 4: turns a conference property change into a
 * ConfPropertyMessage (ReceiveConfPushService reads it), dispatched asynchronously; null entries
 * are skipped.
 */
public class QuicHandler extends PushHandler<MoziConfPropertyPushModel> {
    public static final String TAG = "QuicHandler";

    public QuicHandler() {
        // Passes push type 4 and the model class to the base handler.
        super(4, MoziConfPropertyPushModel.class);
    }

    @Override
    public void handlePush(List<MoziConfPropertyPushModel> list, long timestamp) {
        handlePushWithInfo(list, null, timestamp, null, null);
    }

    @Override
    public void handlePushWithInfo(List<MoziConfPropertyPushModel> list, String messageId, long timestamp, String channel,
                                   OperatorInfo operatorInfo) {
        for (int index = 0; index < list.size(); index++) {
            MoziConfPropertyPushModel model = list.get(index);
            // A null entry is skipped, and the rest of the list is still handled.
            if (model == null) {
                continue;
            }
            MoziMessage.ConfPropertyMessage message = new MoziMessage.ConfPropertyMessage();
            message.requestId = model.conferenceId;
            message.propertyCode = ConvertUtil2.toInt(model.propertyCode);
            message.propertyValue = model.propertyValue;
            // The channel becomes the message's sessionId, and the message id becomes its traceId.
            message.sessionId = channel;
            message.traceId = messageId;
            message.timestampMillis = timestamp;
            AppLogger.info(TAG, "receive conf push type 4, msgId=" + messageId);
            PushDispatcher.InstanceHolder.getInstance().dispatchAsync(message);
        }
    }
}

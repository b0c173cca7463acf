/*
 * Receives conference channel pushes and forwards them to the push dispatcher. handlePush and
 * handlePushWithInfo end in the same loop. Each non-null model in the list becomes its own
 * message, stamped with the push's channel, message id and timestamp, and is dispatched without
 * waiting.
 */
package unnamed;

import com.alibaba.android.mozisdk.mozi.idl.models.MoziConfChannelPushModel;
import com.alibaba.android.mozisdk.mozi.idl.models.OperatorInfo;

import java.util.List;

/**
 * ConfPushDispatcher's handler of push type 13: turns a conference channel message into
 * a RawMessage of type TYPE_CHANNEL, dispatched asynchronously; null entries are skipped.
 */
public class ChannelHandler extends PushHandler<MoziConfChannelPushModel> {
    public static final String TAG = "ChannelHandler";

    public ChannelHandler() {
        super(13, MoziConfChannelPushModel.class);
    }

    @Override
    public void handlePush(List<MoziConfChannelPushModel> list, long timestamp) {
        // Pushes without extra info carry no message id or channel, so the messages' trace id and
        // session id stay null.
        handlePushWithInfo(list, null, timestamp, null, null);
    }

    @Override
    public void handlePushWithInfo(List<MoziConfChannelPushModel> list, String messageId, long timestamp, String channel,
                                   OperatorInfo operatorInfo) {
        for (int index = 0; index < list.size(); index++) {
            MoziConfChannelPushModel model = list.get(index);
            if (model == null) {
                continue;
            }
            MoziMessage.RawMessage message = new MoziMessage.RawMessage(MoziMessage.TYPE_CHANNEL, model);
            message.sessionId = channel;
            message.traceId = messageId;
            message.timestampMillis = timestamp;
            AppLogger.info(TAG, "receive conf push type 13, msgId=" + messageId);
            PushDispatcher.InstanceHolder.getInstance().dispatchAsync(message);
        }
    }
}

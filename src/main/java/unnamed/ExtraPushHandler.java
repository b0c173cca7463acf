/*
 * Fans a batch of type-12 push entries out one by one. Each non-null extension app model becomes
 * its own AppMessage, stamped with the batch's channel, message id and timestamp, then logged and
 * handed to the shared PushDispatcher instance. handlePush routes through handlePushWithInfo with
 * no id, channel or operator, so those fields stay null; operatorInfo is never read here.
 */
package unnamed;

import com.alibaba.android.mozisdk.mozi.idl.models.extension.MoziExtensionAppMessageModel;
import com.alibaba.android.mozisdk.mozi.idl.models.OperatorInfo;

import java.util.List;

/**
 * ConfPushDispatcher's handler of push type 12: turns a conference extension app message
 * into an AppMessage, dispatched asynchronously; null entries are skipped.
 */
public class ExtraPushHandler extends PushHandler<MoziExtensionAppMessageModel> {
    public static final String TAG = "ExtraPushHandler";

    public ExtraPushHandler() {
        super(12, MoziExtensionAppMessageModel.class);
    }

    @Override
    public void handlePush(List<MoziExtensionAppMessageModel> list, long timestamp) {
        handlePushWithInfo(list, null, timestamp, null, null);
    }

    @Override
    public void handlePushWithInfo(List<MoziExtensionAppMessageModel> list, String messageId, long timestamp, String channel,
                                   OperatorInfo operatorInfo) {
        // Every message built from one batch gets the same traceId and timestamp, so receivers
        // cannot tell entries of one push apart by those fields.
        for (int index = 0; index < list.size(); index++) {
            MoziExtensionAppMessageModel model = list.get(index);
            if (model == null) {
                continue;
            }
            MoziMessage.AppMessage message = new MoziMessage.AppMessage();
            message.appMessage = model;
            message.sessionId = channel;
            message.traceId = messageId;
            message.timestampMillis = timestamp;
            AppLogger.info(TAG, "receive conf push type 12, msgId=" + messageId);
            PushDispatcher.InstanceHolder.getInstance().dispatchAsync(message);
        }
    }
}

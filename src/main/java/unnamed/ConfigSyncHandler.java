/*
 * Turns each conference notice in a push batch into a notify message and hands it off for
 * asynchronous delivery. handlePush forwards to handlePushWithInfo without a message id or
 * channel, and the loop there builds one message per non-null entry: the conference id becomes
 * requestId, the channel sessionId and the message id traceId.
 */
package unnamed;

import com.alibaba.android.mozisdk.mozi.idl.models.MoziConfNotifyPushModel;
import com.alibaba.android.mozisdk.mozi.idl.models.OperatorInfo;

import java.util.List;

/**
 * ConfPushDispatcher's handler of push type 5: turns a conference notice into a
 * NotifyMessage (VirtualBackgroundService, EventDispatchComponent read it), dispatched
 * asynchronously; null entries are skipped.
 */
public class ConfigSyncHandler extends PushHandler<MoziConfNotifyPushModel> {
    public static final String TAG = "ConfigSyncHandler";

    public ConfigSyncHandler() {
        super(5, MoziConfNotifyPushModel.class);
    }

    @Override
    public void handlePush(List<MoziConfNotifyPushModel> list, long timestamp) {
        // Through this path, every message built below gets a null sessionId and traceId.
        handlePushWithInfo(list, null, timestamp, null, null);
    }

    @Override
    public void handlePushWithInfo(List<MoziConfNotifyPushModel> list, String messageId, long timestamp, String channel,
                                   OperatorInfo operatorInfo) {
        // The list must not be null; a batch of three non-null notices dispatches three separate
        // messages.
        for (int index = 0; index < list.size(); index++) {
            MoziConfNotifyPushModel model = list.get(index);
            if (model == null) {
                continue;
            }
            MoziMessage.NotifyMessage message = new MoziMessage.NotifyMessage();
            message.requestId = model.conferenceId;
            message.notifyData = new NotifyInfo();
            message.notifyData.dataType = ConvertUtil2.toInt(model.dataType);
            message.notifyData.content = model.content;
            message.sessionId = channel;
            message.traceId = messageId;
            message.timestampMillis = timestamp;
            AppLogger.info(TAG, "receive conf push type 5, msgId=" + messageId);
            // Dispatch does not wait, and every message of one batch carries the same timestamp,
            // channel and message id.
            PushDispatcher.InstanceHolder.getInstance().dispatchAsync(message);
        }
    }
}

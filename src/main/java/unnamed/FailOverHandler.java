/*
 * Fans a batch of type-2 push entries out one by one. Each non-null member-list model becomes its
 * own ConfUsersMessage carrying its conference id, users and change scene, plus the batch's
 * operator, channel, message id and timestamp. Each message is then logged and handed to the
 * shared PushDispatcher. handlePush routes through handlePushWithInfo with a null id, channel and
 * operator.
 */
package unnamed;

import com.alibaba.android.mozisdk.mozi.idl.models.MoziConfUsersPushModel;
import com.alibaba.android.mozisdk.mozi.idl.models.OperatorInfo;

import java.util.List;

/**
 * ConfPushDispatcher's handler of push type 2: turns a conference's member list change
 * into a ConfUsersMessage (ConfSessionMembers reads it), dispatched asynchronously; null entries
 * are skipped.
 */
public class FailOverHandler extends PushHandler<MoziConfUsersPushModel> {
    public static final String TAG = "FailOverHandler";

    public FailOverHandler() {
        super(2, MoziConfUsersPushModel.class);
    }

    @Override
    public void handlePush(List<MoziConfUsersPushModel> list, long timestamp) {
        handlePushWithInfo(list, null, timestamp, null, null);
    }

    @Override
    public void handlePushWithInfo(List<MoziConfUsersPushModel> list, String messageId, long timestamp, String channel,
                                   OperatorInfo operatorInfo) {
        for (int index = 0; index < list.size(); index++) {
            MoziConfUsersPushModel model = list.get(index);
            if (model == null) {
                continue;
            }
            MoziMessage.ConfUsersMessage message = new MoziMessage.ConfUsersMessage();
            // The conference id goes into requestId, not sessionId; sessionId holds the push
            // channel instead.
            message.requestId = model.conferenceId;
            message.users = model.users;
            message.changeScene = model.changeScene;
            message.operator = operatorInfo;
            // Guards the plain handlePush path, where operatorInfo is null; operatorId then stays
            // null as well.
            message.operatorId = operatorInfo != null ? operatorInfo.userId : null;
            message.sessionId = channel;
            message.traceId = messageId;
            message.timestampMillis = timestamp;
            AppLogger.info(TAG, "receive conf push type 2, msgId=" + messageId);
            PushDispatcher.InstanceHolder.getInstance().dispatchAsync(message);
        }
    }
}

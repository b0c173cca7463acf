/*
 * Both push entry points end in handlePushWithInfo, which copies each room info into a message of
 * its own, together with its position in the pushed list, the push channel as session id and the
 * message id as trace id.
 */
package unnamed;

import com.alibaba.android.mozisdk.mozi.idl.models.MoziQueryRoomInfoModel;
import com.alibaba.android.mozisdk.mozi.idl.models.OperatorInfo;

import java.util.List;

/**
 * ConfPushDispatcher's handler of push type 6: turns a pushed room info into a
 * QueryRoomInfoMessage, dispatched asynchronously; null entries are skipped.
 */
public class ConfigParaHandler extends PushHandler<MoziQueryRoomInfoModel> {
    public static final String TAG = "ConfigParaHandler";

    public ConfigParaHandler() {
        super(6, MoziQueryRoomInfoModel.class);
    }

    @Override
    public void handlePush(List<MoziQueryRoomInfoModel> list, long timestamp) {
        // A plain push has no message id or channel, so the messages it yields carry a null
        // traceId and sessionId.
        handlePushWithInfo(list, null, timestamp, null, null);
    }

    @Override
    public void handlePushWithInfo(List<MoziQueryRoomInfoModel> list, String messageId, long timestamp, String channel,
                                   OperatorInfo operatorInfo) {
        // The index also counts the null entries that are skipped, so roomIndex stays the entry's
        // position in the pushed list; for example, [a, null, b] gives b a roomIndex of 2.
        for (int index = 0; index < list.size(); index++) {
            MoziQueryRoomInfoModel model = list.get(index);
            if (model == null) {
                continue;
            }
            MoziMessage.QueryRoomInfoMessage message = new MoziMessage.QueryRoomInfoMessage();
            message.roomInfo = model;
            message.roomIndex = index;
            message.sessionId = channel;
            message.traceId = messageId;
            message.timestampMillis = timestamp;
            AppLogger.info(TAG, "receive conf push type 6, msgId=" + messageId);
            PushDispatcher.InstanceHolder.getInstance().dispatchAsync(message);
        }
    }
}

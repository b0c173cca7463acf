package unnamed;

import java.util.ArrayList;
import java.util.List;

import com.alibaba.android.mozisdk.mozi.idl.models.OperatorInfo;

/**
 * A handler of one kind of conference push: ConfPushDispatcher finds it by its push type
 * (channel id) and hands it the push's payload, the field of the push model whose type is the
 * handler's data class.
 */
public abstract class PushHandler<T> {
    private final int channelId;
    private final Class<T> dataClass;

    public PushHandler(int channelId, Class<T> dataClass) {
        this.channelId = channelId;
        this.dataClass = dataClass;
    }

    public int getChannelId() {
        return channelId;
    }

    public Class<T> getDataClass() {
        return dataClass;
    }

    public abstract void handlePush(List<T> list, long timestamp);

    /** A push with its message id, channel and operator; by default those are dropped. */
    public void handlePushWithInfo(List<T> list, String messageId, long timestamp, String channel,
                                   OperatorInfo operatorInfo) {
        handlePush(list, timestamp);
    }

    /** Models of another type than the data class are skipped; nothing is handed on when none is left. */
    public void dispatch(List<Object> models, String messageId, long timestamp, String channel,
                         OperatorInfo operatorInfo) {
        List<T> list = new ArrayList<>();
        if (models != null) {
            for (Object model : models) {
                if (dataClass.isInstance(model)) {
                    list.add(dataClass.cast(model));
                }
            }
        }
        if (!list.isEmpty()) {
            handlePushWithInfo(list, messageId, timestamp, channel, operatorInfo);
        }
    }
}

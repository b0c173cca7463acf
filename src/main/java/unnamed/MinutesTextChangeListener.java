/*
 * Receives batches of minutes text-change messages and republishes each one asynchronously as a
 * raw message.
 */
package unnamed;

import com.alibaba.android.mozisdk.mozi.idl.minutes.MoziMinutesTextChangeMessage;

import java.util.List;
import androidx.annotation.Nullable;

public class MinutesTextChangeListener extends TypedMessageListener<MoziMinutesTextChangeMessage> {
    public MinutesTextChangeListener() {
        // The code 200000 registered here is the same code each forwarded RawMessage is tagged
        // with below.
        super("mozi.conf.minutes", 200000, MoziMinutesTextChangeMessage.class);
    }
    @Override
    public void onReceive(@Nullable List<MoziMinutesTextChangeMessage> list, @Nullable SyncAck syncAck) {
        if (list != null) {
            // Each message is dispatched on its own, in list order. A null list skips dispatch but
            // still reaches the acknowledgement.
            for (MoziMinutesTextChangeMessage message:list){
                PushDispatcher.getInstance().dispatchAsync(new MoziMessage.RawMessage(200000,message));
            }
        }
        if (syncAck != null) {
            // The acknowledgement is submitted after every dispatch has been queued, not after the
            // dispatches have run.
            syncAck.submit();
        }
    }
}

/*
 * Receives conference-business push models on channel "mozi.channel" with type 101013. Models
 * whose functionType is TIMER are forwarded to PushDispatcher as TimerPushMessage, keyed by
 * conference id. TIMER pushes that lack timerData, and any other function types, are logged and
 * dropped.
 */
package unnamed;

import com.alibaba.android.mozisdk.mozi.idl.models.moziconfbusiness.MoziConfBusinessPushModel;

import java.util.List;
import androidx.annotation.Nullable;

/**
 * Conf-business push 统一入口.
 *
 * <p>当前仅透传 TIMER functionType.
 */
public class ConfBusinessPushHandler extends TypedMessageListener<MoziConfBusinessPushModel> {

    public static final String TAG = "ConfBusinessPushHandler";
    public static final String TIMER_FUNCTION_TYPE = "TIMER";

    public ConfBusinessPushHandler() {
        super("mozi.channel", 101013, MoziConfBusinessPushModel.class);
    }

    @Override
    public void onReceive(@Nullable List<MoziConfBusinessPushModel> models, @Nullable SyncAck ack) {
        // A null or empty batch is still acknowledged before returning; ack itself may be null,
        // hence the checks.
        if (models == null || models.isEmpty()) {
            if (ack != null) ack.submit();
            return;
        }
        for (MoziConfBusinessPushModel model : models) {
            if (model == null) continue;
            if (TIMER_FUNCTION_TYPE.equals(model.functionType)) {
                if (model.timerData == null) {
                    AppLogger.warn(TAG, "TIMER push without timerData, confId=" + model.conferenceId);
                    continue;
                }
                MoziMessage.TimerPushMessage fm = new MoziMessage.TimerPushMessage();
                fm.requestId = model.conferenceId;
                fm.timerPush = model.timerData;
                // Dispatch is asynchronous, so the ack below is submitted without waiting for the
                // message to be handled.
                PushDispatcher.getInstance().dispatchAsync(fm);
            } else {
                AppLogger.warn(TAG, "unknown functionType=" + model.functionType + ", confId=" + model.conferenceId);
            }
        }
        // The batch is acknowledged once, after every model has been looked at, including skipped
        // and unknown ones.
        if (ack != null) ack.submit();
    }
}

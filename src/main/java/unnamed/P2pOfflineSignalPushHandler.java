/*
 * Registers with its superclass under code 1001 for MoziSignalingPushModel pushes and forwards
 * each model as an asynchronous SignalingRequestMessage through PushDispatcher. Both push entry
 * points go through dispatchSignals, which skips empty lists and null items, and then through
 * dispatchSignal, which logs the signal and copies the model's fields into the message.
 */
package unnamed;

import com.alibaba.android.mozisdk.mozi.idl.models.MoziSignalingModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziSignalingPushModel;
import com.alibaba.android.mozisdk.mozi.idl.models.OperatorInfo;

import java.util.List;

public class P2pOfflineSignalPushHandler extends PushHandler<MoziSignalingPushModel> {
   public static final String TAG = "P2pOfflineSignalPushHandler";

   public P2pOfflineSignalPushHandler() {
      super(1001, MoziSignalingPushModel.class);
   }

   @Override
   public void handlePush(List<MoziSignalingPushModel> models, long timestamp) {
      // With no message id or source here, the message gets a null sessionId and traceId, and the
      // timestamp argument is not used.
      this.dispatchSignals(models, null, null);
   }

   @Override
   public void handlePushWithInfo(List<MoziSignalingPushModel> models, String messageId, long timestamp, String source, OperatorInfo operatorInfo) {
      // The timestamp and operator info are dropped, and only messageId and source reach the
      // message.
      this.dispatchSignals(models, messageId, source);
   }

   public final void dispatchSignal(MoziSignalingPushModel model, String messageId, String source) {
      if (model != null) {
         MoziSignalingModel signalingModel = model.moziSignalingModel;
         // A model without a signaling payload is dropped without logging.
         if (signalingModel != null) {
            AppLogger.info("P2pOfflineSignalPushHandler", StringUtils9.concat("receive p2p offline signal: ", signalingModel.callId, ", type=", signalingModel.type, ", method=", signalingModel.method, ", hangupCall=", model.hangupCallId, ", signalingMode=", String.valueOf(model.signalingMode), ", messageId=", messageId));
            MoziMessage.SignalingRequestMessage message = new MoziMessage.SignalingRequestMessage();
            // As the code maps it, source becomes sessionId, hangupCallId becomes peerId,
            // signalingMode converted to long becomes timestamp, and messageId becomes traceId.
            message.sessionId = source;
            message.signaling = model.moziSignalingModel;
            message.peerId = model.hangupCallId;
            message.timestamp = ConvertUtil2.toLong(model.signalingMode);
            message.traceId = messageId;
            PushDispatcher.InstanceHolder.getInstance().dispatchAsync(message);
         }
      }

   }

   public final void dispatchSignals(List<MoziSignalingPushModel> models, String messageId, String source) {
      if (!CollectionUtils2.isEmpty(models)) {
         for (MoziSignalingPushModel model : models) {
            if (model != null) {
               this.dispatchSignal(model, messageId, source);
            }
         }

      }
   }
}

/*
 * Bound function reference that carries push events into a DeviceConnectionCoordinator, which the
 * constructor takes as the receiver. invoke casts each value to a DeviceConnectionEventPushModel,
 * hands it to handleDeviceConnectionPush through the static bridge, and returns Unit.
 */
package unnamed;

import com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_file.models.DeviceConnectionEventPushModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class PushHandlerReference extends FunctionReferenceImpl implements Function1 {
   public PushHandlerReference(Object receiver) {
      super(1, receiver, DeviceConnectionCoordinator.class, "handleDeviceConnectionPush", "handleDeviceConnectionPush(Lcom/obtaren/qwnote/dinger/rpc/dingtalk/dtiot_file/models/DeviceConnectionEventPushModel;)V", 0);
   }

   @Override
   public Object invoke(Object value) {
      this.onPushReceived((DeviceConnectionEventPushModel) value);
      return Unit.INSTANCE;
   }

   public final void onPushReceived(@NotNull DeviceConnectionEventPushModel model) {
      // A null model fails here, with the parameter name p0, before the coordinator sees it.
      Intrinsics.checkNotNullParameter(model, "p0");
      DeviceConnectionCoordinator.access$handleDeviceConnectionPush((DeviceConnectionCoordinator) this.receiver, model);
   }
}

/*
 * Default push registrar, used when bit 0x200 of DeviceConnectionCoordinator's defaults mask is
 * set. The untyped invoke casts its argument to a listener function and wraps it in a new
 * PushListenerHandle, which the coordinator stores as connectionPushRegistration.
 */
package unnamed;

import com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_file.models.DeviceConnectionEventPushModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;

public final class DefaultPushRegistrar extends Lambda implements Function1 {
   public static final DefaultPushRegistrar INSTANCE = new DefaultPushRegistrar(1);

   public DefaultPushRegistrar() {
      super(1);
   }

   @NotNull
   public final PushListenerHandle registerListener(@NotNull Function1<? super DeviceConnectionEventPushModel, Unit> listener) {
      Intrinsics.checkNotNullParameter(listener, "listener");
      return new PushListenerHandle(listener);
   }

   @Override
   public Object invoke(Object value) {
      return this.registerListener((Function1) value);
   }

   public DefaultPushRegistrar(int arity) {
      super(arity);
   }
}

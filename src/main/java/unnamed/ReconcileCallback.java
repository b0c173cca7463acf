/*
 * Wraps the caller's list callback for fetchDeviceConnections. Each successful server list first
 * goes through reconcileCurrentPhoneState, which may update the block store and may return a
 * rewritten copy, and the caller receives that result. Errors skip reconciliation and pass
 * through.
 */
package unnamed;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class ReconcileCallback implements Callback5 {
   public final Callback5<List<DingerDeviceConnection>> callback;
   public final DeviceConnectionCoordinator coordinator;
   public final DeviceRecord2 device;

   public ReconcileCallback(Callback5<List<DingerDeviceConnection>> callback, DeviceConnectionCoordinator coordinator, DeviceRecord2 device) {
      this.callback = callback;
      this.coordinator = coordinator;
      this.device = device;
   }

   public void onSuccess(@NotNull List<DingerDeviceConnection> t) {
      Intrinsics.checkNotNullParameter(t, "t");
      this.callback.onSuccess(DeviceConnectionCoordinator.access$reconcileCurrentPhoneState(this.coordinator, this.device, t));
   }

   @Override
   public void onException(@NotNull String code, @NotNull String msg) {
      Intrinsics.checkNotNullParameter(code, "code");
      Intrinsics.checkNotNullParameter(msg, "msg");
      this.callback.onException(code, msg);
   }

   @Override
   public void onSuccess(Object value) {
      // Untyped entry point; the value must be a List.
      this.onSuccess((List) value);
   }
}

/*
 * Answers isDeviceEnabled. On success it discards the list and replies with the negation of
 * isDeviceBlocked, read after ReconcileCallback has applied the list to the block store. Errors
 * reach the caller unchanged, without a store read.
 */
package unnamed;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class DisabledCheckCallback implements Callback5 {
   public final Callback5<Boolean> callback;
   public final DeviceConnectionCoordinator coordinator;
   public final DeviceRecord2 device;

   public DisabledCheckCallback(Callback5<Boolean> callback, DeviceConnectionCoordinator coordinator, DeviceRecord2 device) {
      this.callback = callback;
      this.coordinator = coordinator;
      this.device = device;
   }

   public void onSuccess(@NotNull List<DingerDeviceConnection> t) {
      Intrinsics.checkNotNullParameter(t, "t");
      // true means not blocked, and a missing connection record also gives true.
      this.callback.onSuccess(!this.coordinator.isDeviceBlocked(this.device));
   }

   @Override
   public void onException(@NotNull String code, @NotNull String msg) {
      Intrinsics.checkNotNullParameter(code, "code");
      Intrinsics.checkNotNullParameter(msg, "msg");
      this.callback.onException(code, msg);
   }

   @Override
   public void onSuccess(Object value) {
      this.onSuccess((List) value);
   }
}

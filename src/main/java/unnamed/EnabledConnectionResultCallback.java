/*
 * Final step of setDeviceConnectionEnabled, run after the server accepted the new state. It
 * updates the local block flag only when the target phone is still the current phone, then reports
 * success to the caller. A server error is forwarded and leaves the store untouched.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class EnabledConnectionResultCallback implements Callback5<Unit> {
   public final String phoneDeviceId;
   public final DeviceConnectionCoordinator coordinator;
   public final DeviceRecord2 device;
   public final boolean enabled;
   public final Callback5<Unit> callback;

   public EnabledConnectionResultCallback(String phoneDeviceId, DeviceConnectionCoordinator coordinator, DeviceRecord2 device, boolean enabled, Callback5<Unit> callback) {
      this.phoneDeviceId = phoneDeviceId;
      this.coordinator = coordinator;
      this.device = device;
      this.enabled = enabled;
      this.callback = callback;
   }

   @Override
   public void onSuccess(@NotNull Unit t) {
      Intrinsics.checkNotNullParameter(t, "t");
      if (Intrinsics.areEqual(this.phoneDeviceId, DeviceConnectionCoordinator.access$getCurrentPhoneDeviceId(this.coordinator))) {
         DeviceConnectionCoordinator coordinator = this.coordinator;
         DeviceRecord2 device = this.device;
         boolean enabled = this.enabled;
         // blocked is the inverse of enabled and notifyEnabled equals it. When a record exists,
         // enabling calls onCurrentPhoneEnabled even if the flag was already clear, and disabling
         // calls onCurrentPhoneBlocked.
         coordinator.updateConnectionState(device, !enabled, enabled);
      }

      this.callback.onSuccess(Unit.INSTANCE);
   }

   @Override
   public void onException(@NotNull String code, @NotNull String msg) {
      Intrinsics.checkNotNullParameter(code, "code");
      Intrinsics.checkNotNullParameter(msg, "msg");
      this.callback.onException(code, msg);
   }
}

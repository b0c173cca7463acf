/*
 * Turns the reconciled connection list from queryConnectionState into one ConnectedPhone answer.
 * findRemoteConnection gets the list, the phone id captured when the query began, and the device's
 * sn. Server errors are passed on unchanged.
 */
package unnamed;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class DeviceStateCallback implements Callback5 {
   public final Callback5<ConnectedPhone> callback;
   public final String phoneDeviceId;
   public final DeviceRecord2 device;

   public DeviceStateCallback(Callback5<ConnectedPhone> callback, String phoneDeviceId, DeviceRecord2 device) {
      this.callback = callback;
      this.phoneDeviceId = phoneDeviceId;
      this.device = device;
   }

   public void onSuccess(@NotNull List<DingerDeviceConnection> t) {
      Intrinsics.checkNotNullParameter(t, "t");
      this.callback.onSuccess(DeviceConnectionCoordinatorKt.findRemoteConnection(t, this.phoneDeviceId, this.device.sn));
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

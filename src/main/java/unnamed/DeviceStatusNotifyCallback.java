/*
 * Callback for a device status refresh in which only failure matters. An error is logged with its
 * code and message, and a successful status is accepted and dropped after its null check.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class DeviceStatusNotifyCallback implements Callback5<DeviceStatus> {
   public DeviceStatusNotifyCallback() {
   }

   @Override
   public void onException(@NotNull String code, @NotNull String msg) {
      DingerLogger.logError("DingerSession", (new StringBuilder()).append("[deviceStatusNotify] refresh failed code=").append(code).append(" msg=").append(msg).toString());
   }

   @Override
   public void onSuccess(@NotNull DeviceStatus status) {
      Intrinsics.checkNotNullParameter(status, "t");
   }

   public DeviceStatusNotifyCallback(int ignored) {
   }
}

package unnamed;

import kotlin.jvm.internal.Intrinsics;

/**
 * Logs only a failed status refresh after a device status notification. Successful results are not
 * used here.
 */
public final class DeviceStatusNotifyCallback implements Callback5<DeviceStatus> {
   public DeviceStatusNotifyCallback() {
   }

   @Override
   public void onException(@ye8 String code, @ye8 String msg) {
      DingerLogger.logError("DingerSession", (new StringBuilder()).append("[deviceStatusNotify] refresh failed code=").append(code).append(" msg=").append(msg).toString());
   }

   @Override
   public void onSuccess(@ye8 DeviceStatus status) {
      Intrinsics.checkNotNullParameter(status, "t");
   }

   public DeviceStatusNotifyCallback(int ignored) {
   }
}

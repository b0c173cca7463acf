/*
 * Logs the outcome of reporting a device activity status, putting the device id and the status
 * value in each line, and on success also the start time. It forwards nothing and changes no
 * state.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class RecordDeviceStatusCallback implements Callback5<Unit> {
   public final String deviceId;
   public final DeviceActivityStatus deviceStatus;
   public final Long startTime;

   public RecordDeviceStatusCallback(String deviceId, DeviceActivityStatus deviceStatus, Long startTime) {
      this.deviceId = deviceId;
      this.deviceStatus = deviceStatus;
      this.startTime = startTime;
   }

   @Override
   public void onException(@NotNull String code, @NotNull String msg) {
      StringBuilder builder = (new StringBuilder()).append("[recordDeviceStatus] failed deviceId=").append(this.deviceId).append(" status=").append(this.deviceStatus.value).append(" code=").append(code).append(" msg=");
      TextBuilderUtils.appendAndLog(builder, msg, "DingerSession");
   }

   @Override
   public void onSuccess(@NotNull Unit unit) {
      Intrinsics.checkNotNullParameter(unit, "t");
      StringBuilder builder = (new StringBuilder()).append("[recordDeviceStatus] success deviceId=").append(this.deviceId).append(" status=").append(this.deviceStatus.value).append(" startTime=");
      long start;
      // startTime is a nullable Long, so this check keeps a null from being unboxed. A null is
      // logged as 0; for example, startTime=null gives "startTime=0" in the log line.
      if (this.startTime != null) {
         start = this.startTime;
      } else {
         start = 0L;
      }

      TraceHelper.appendAndLog(builder, start, "DingerSession");
   }
}

/*
 * Logs the outcome of reportState's registration call and does nothing else. Success and failure
 * both record the device id, the requested state and the state actually sent; the two states
 * differ when a blocked phone forced 3.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class ReportStateCallback implements Callback5<Unit> {
   public final DeviceRecord2 device;
   public final int requestedState;
   public final int reportedState;

   public ReportStateCallback(DeviceRecord2 device, int requestedState, int reportedState) {
      this.device = device;
      this.requestedState = requestedState;
      this.reportedState = reportedState;
   }

   @Override
   public void onSuccess(@NotNull Unit t) {
      Intrinsics.checkNotNullParameter(t, "t");
      StringBuilder message = new StringBuilder();
      message.append("[reportState] success deviceId=");
      message = message.append(this.device.devId).append(" requestedState=").append(this.requestedState).append(" reportedState=");
      BuilderLogs.appendAndLog(message, this.reportedState, "DeviceConnectionCoordinator");
   }

   @Override
   public void onException(@NotNull String code, @NotNull String msg) {
      // The failure is only logged, ending with the server's code and message; it is not retried
      // or passed to any caller.
      TextBuilderUtils.appendAndLog(CheckedLogBuilder.create(code, "code", msg, "msg", "[reportState] failed deviceId=").append(this.device.devId).append(" requestedState=").append(this.requestedState).append(" reportedState=").append(this.reportedState).append(" code=").append(code).append(" msg="), msg, "DeviceConnectionCoordinator");
   }
}

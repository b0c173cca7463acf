/*
 * Callback for the 4G status query made when the protocol connects. A failure is logged with its
 * code and message, and a received status is only null-checked and otherwise ignored.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class ProtocolConnectedCallback implements Callback5<DeviceStatus> {
   public ProtocolConnectedCallback() {
   }

   @Override
   public void onException(@NotNull String code, @NotNull String msg) {
      DingerLogger.logError("DingerSession", (new StringBuilder()).append("[onProtocolConnected] 4G status failed code=").append(code).append(" msg=").append(msg).toString());
   }

   @Override
   public void onSuccess(@NotNull DeviceStatus status) {
      Intrinsics.checkNotNullParameter(status, "t");
   }

   public ProtocolConnectedCallback(int ignored) {
   }
}

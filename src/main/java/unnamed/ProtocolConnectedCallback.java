package unnamed;

import kotlin.jvm.internal.Intrinsics;

/**
 * Logs only a failed 4G status query. A successful status is ignored here.
 */
public final class ProtocolConnectedCallback implements Callback5<DeviceStatus> {
   public ProtocolConnectedCallback() {
   }

   @Override
   public void onException(@ye8 String code, @ye8 String msg) {
      DingerLogger.logError("DingerSession", (new StringBuilder()).append("[onProtocolConnected] 4G status failed code=").append(code).append(" msg=").append(msg).toString());
   }

   @Override
   public void onSuccess(@ye8 DeviceStatus status) {
      Intrinsics.checkNotNullParameter(status, "t");
   }

   /**
    * The int argument is unused.
    */
   public ProtocolConnectedCallback(int ignored) {
   }
}

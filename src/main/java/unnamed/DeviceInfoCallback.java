/*
 * First step of the bind chain here. Once the device's info arrives, it requests activation info
 * from the device over the session's protocol client and passes the device info on to
 * ActiveInfoCallback. A failure is logged as getDeviceInfo and forwarded to the caller's callback,
 * which ends the chain.
 */
package unnamed;

import org.json.JSONObject;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class DeviceInfoCallback implements Callback5<JSONObject> {
   public final Callback5<Unit> callback;
   public final DingerSessionImpl session;

   public DeviceInfoCallback(DingerSessionImpl session, Callback5<Unit> callback) {
      this.session = session;
      this.callback = callback;
   }

   @Override
   public void onException(@NotNull String code, @NotNull String msg) {
      StringBuilder builder = (new StringBuilder()).append("[bind] fail(getDeviceInfo) sn=").append(this.session.serialNumber).append(" code=").append(code).append(" msg=");
      TextBuilderUtils.appendAndLog(builder, msg, "DingerSession");
      this.callback.onException(code, msg);
   }

   @Override
   public void onSuccess(@NotNull JSONObject deviceInfo) {
      Intrinsics.checkNotNullParameter(deviceInfo, "deviceInfo");
      this.session.protocolClient.getActiveInfo(new ActiveInfoCallback(this.session, deviceInfo, this.callback));
   }
}

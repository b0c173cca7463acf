/*
 * Takes the device's activation info, reads its info and mac fields, and sends them with the
 * account token and serial number to the device service's createUploadTicket. The device info from
 * the previous step is carried along untouched, because the locale is chosen from it later.
 * Failures are logged as getActiveInfo and forwarded to the caller's callback.
 */
package unnamed;

import org.json.JSONObject;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class ActiveInfoCallback implements Callback5<JSONObject> {
   public final Callback5<Unit> callback;
   public final JSONObject deviceInfo;
   public final DingerSessionImpl session;

   public ActiveInfoCallback(DingerSessionImpl session, JSONObject deviceInfo, Callback5<Unit> callback) {
      this.session = session;
      this.deviceInfo = deviceInfo;
      this.callback = callback;
   }

   @Override
   public void onException(@NotNull String code, @NotNull String msg) {
      StringBuilder builder = (new StringBuilder()).append("[bind] fail(getActiveInfo) sn=").append(this.session.serialNumber).append(" code=").append(code).append(" msg=");
      TextBuilderUtils.appendAndLog(builder, msg, "DingerSession");
      this.callback.onException(code, msg);
   }

   @Override
   public void onSuccess(@NotNull JSONObject activeInfo) {
      Intrinsics.checkNotNullParameter(activeInfo, "activeInfo");
      // optString yields an empty string when a key is absent, so missing fields are sent as empty
      // strings and the two null checks below never fail for that reason.
      String cipher = activeInfo.optString("info");
      String mac = activeInfo.optString("mac");
      DeviceRpcApi server = DingerSessionImpl.getDeviceService(this.session);
      String token = this.session.getAccountToken();
      String serialNumber = this.session.serialNumber;
      Intrinsics.checkNotNullExpressionValue(cipher, "cipher");
      Intrinsics.checkNotNullExpressionValue(mac, "mac");
      server.createUploadTicket(token, serialNumber, cipher, mac, new ActiveInfoBindCallback(this.session, this.deviceInfo, this.callback));
   }
}

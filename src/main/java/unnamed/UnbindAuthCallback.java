/*
 * First step of the unbind chain here. Once the device answers the auth request, it asks the
 * device service to unbind using the account token, serial number and device id, and
 * UnbindV3Callback continues from there. A failure is logged as the auth step and forwarded to the
 * caller's callback.
 */
package unnamed;

import org.json.JSONObject;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class UnbindAuthCallback implements Callback5<JSONObject> {
   public final Callback5<Unit> callback;
   public final DingerSessionImpl session;

   public UnbindAuthCallback(DingerSessionImpl session, Callback5<Unit> callback) {
      this.session = session;
      this.callback = callback;
   }

   @Override
   public void onException(@NotNull String code, @NotNull String msg) {
      StringBuilder builder = (new StringBuilder()).append("[unbind] fail(auth) sn=").append(this.session.serialNumber).append(" code=").append(code).append(" msg=");
      TextBuilderUtils.appendAndLog(builder, msg, "DingerSession");
      this.callback.onException(code, msg);
   }

   @Override
   public void onSuccess(@NotNull JSONObject response) {
      Intrinsics.checkNotNullParameter(response, "t");
      DeviceRpcApi server = DingerSessionImpl.getDeviceService(this.session);
      String token = this.session.getAccountToken();
      DingerSessionImpl session = this.session;
      String serialNumber = session.serialNumber;
      String deviceId = session.deviceId;
      // The literal "0" and the 0 are fixed arguments to unbindDevice, and the auth response
      // itself is not used.
      server.unbindDevice("0", token, serialNumber, deviceId, 0, new UnbindV3Callback(session, this.callback));
   }
}

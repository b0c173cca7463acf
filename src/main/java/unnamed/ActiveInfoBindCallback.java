/*
 * Receives the server's bind-and-activate result and records its device id on the session. It then
 * asks the device, over the protocol client, to activate with that id, activation code, corp id,
 * timestamp and a locale chosen from the device info fetched earlier. ActiveDeviceBindCallback
 * handles the next step, and a failure here is logged as bindAndActive and forwarded to the
 * caller.
 */
package unnamed;

import org.json.JSONObject;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class ActiveInfoBindCallback implements Callback5<BindAndActiveResult> {
   public final Callback5<Unit> callback;
   public final JSONObject deviceInfo;
   public final DingerSessionImpl session;

   public ActiveInfoBindCallback(DingerSessionImpl session, JSONObject deviceInfo, Callback5<Unit> callback) {
      this.session = session;
      this.deviceInfo = deviceInfo;
      this.callback = callback;
   }

   @Override
   public void onException(@NotNull String code, @NotNull String msg) {
      StringBuilder builder = (new StringBuilder()).append("[bind] fail(bindAndActive) sn=").append(this.session.serialNumber).append(" code=").append(code).append(" msg=");
      TextBuilderUtils.appendAndLog(builder, msg, "DingerSession");
      this.callback.onException(code, msg);
   }

   @Override
   public void onSuccess(@NotNull BindAndActiveResult result) {
      Intrinsics.checkNotNullParameter(result, "result");
      // The device id is set before activateDevice is called, and this callback does not undo it
      // if activation later fails.
      this.session.setDeviceId(result.devId);
      DingerProtocol protocol = this.session.protocolClient;
      String devId = result.devId;
      String activeCode = result.activeCode;
      String corpId = result.corpId;
      long timestamp = result.timestamp;
      DingerDeviceLocale locale = DingerDeviceLocale.INSTANCE;
      // The locale comes from parsing the bundles listed in the device info JSON and then picking
      // one the locale helper supports.
      protocol.activateDevice(devId, activeCode, corpId, timestamp, locale.pickSupportedLocale(locale.parseBundles(this.deviceInfo)), new ActiveDeviceBindCallback(this.session, result, this.callback));
   }
}

/*
 * Finishes connecting a session to its device. On success it updates the session's capabilities
 * from the device's response, logs the serial number and device id, and reports Unit to the
 * caller. On failure it logs the connectDevice step and forwards the code and message.
 */
package unnamed;

import org.json.JSONObject;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class SessionConnectDeviceCallback implements Callback5<JSONObject> {
   public final DingerSessionImpl session;
   public final Callback5<Unit> callback;

   public SessionConnectDeviceCallback(DingerSessionImpl session, Callback5<Unit> callback) {
      this.session = session;
      this.callback = callback;
   }

   @Override
   public void onException(@NotNull String code, @NotNull String msg) {
      StringBuilder builder = (new StringBuilder()).append("[connect] fail(connectDevice) sn=").append(this.session.serialNumber).append(" code=").append(code).append(" msg=");
      TextBuilderUtils.appendAndLog(builder, msg, "DingerSession");
      this.callback.onException(code, msg);
   }

   @Override
   public void onSuccess(@NotNull JSONObject response) {
      Intrinsics.checkNotNullParameter(response, "t2");
      // Capabilities are applied before the caller is told of success, so the session already
      // reflects the response when the callback runs.
      DingerSessionImpl.updateCapabilitiesOf(this.session, response);
      TextBuilderUtils.appendAndLog((new StringBuilder()).append("[connect] success sn=").append(this.session.serialNumber).append(" deviceId="), this.session.deviceId, "DingerSession");
      this.callback.onSuccess(Unit.INSTANCE);
   }
}

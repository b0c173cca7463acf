/*
 * Last step of the unbind chain. After the device's reply it flushes the session's command
 * dispatcher, closes the session, logs the serial number and device id, and then reports success.
 * A failure is logged as resetDevice and forwarded.
 */
package unnamed;

import org.json.JSONObject;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class UnbindResetCallback implements Callback5<JSONObject> {
   public final Callback5<Unit> callback;
   public final DingerSessionImpl session;

   public UnbindResetCallback(DingerSessionImpl session, Callback5<Unit> callback) {
      this.session = session;
      this.callback = callback;
   }

   @Override
   public void onException(@NotNull String code, @NotNull String msg) {
      StringBuilder builder = (new StringBuilder()).append("[unbind] fail(resetDevice) sn=").append(this.session.serialNumber).append(" code=").append(code).append(" msg=");
      TextBuilderUtils.appendAndLog(builder, msg, "DingerSession");
      this.callback.onException(code, msg);
   }

   @Override
   public void onSuccess(@NotNull JSONObject response) {
      Intrinsics.checkNotNullParameter(response, "r");
      // The dispatcher is flushed before the session is closed, and the caller hears of success
      // only after both steps.
      DingerSessionImpl.getCommandDispatcher(this.session).flush();
      this.session.close();
      TextBuilderUtils.appendAndLog((new StringBuilder()).append("[unbind] success sn=").append(this.session.serialNumber).append(" deviceId="), this.session.deviceId, "DingerSession");
      this.callback.onSuccess(Unit.INSTANCE);
   }
}

/*
 * Final step of the bind chain in these callbacks. Once the device accepts activation, it hands
 * the session, the earlier bind result and the caller's callback to
 * DingerSessionImpl.bindDeviceOf. On failure it logs the activeDevice step with the serial number
 * and passes code and message unchanged to the caller.
 */
package unnamed;

import org.json.JSONObject;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class ActiveDeviceBindCallback implements Callback5<JSONObject> {
   public final Callback5<Unit> callback;
   public final DingerSessionImpl session;
   public final BindAndActiveResult result;

   public ActiveDeviceBindCallback(DingerSessionImpl session, BindAndActiveResult result, Callback5<Unit> callback) {
      this.session = session;
      this.result = result;
      this.callback = callback;
   }

   @Override
   public void onException(@NotNull String code, @NotNull String msg) {
      StringBuilder builder = (new StringBuilder()).append("[bind] fail(activeDevice) sn=").append(this.session.serialNumber).append(" code=").append(code).append(" msg=");
      TextBuilderUtils.appendAndLog(builder, msg, "DingerSession");
      this.callback.onException(code, msg);
   }

   @Override
   public void onSuccess(@NotNull JSONObject response) {
      Intrinsics.checkNotNullParameter(response, "t");
      // The response JSON itself is never read; only the bind result captured at construction
      // moves forward.
      DingerSessionImpl.bindDeviceOf(this.session, this.result, this.callback);
   }
}

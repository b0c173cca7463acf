/*
 * Once the server-side unbind succeeds, it calls clearDevice on the file service for the device
 * id, and also for the serial number when the two differ. It then hands off to
 * UnbindResetCallback. A failure is logged as unbindV3 and forwarded to the caller.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class UnbindV3Callback implements Callback5<Unit> {
   public final Callback5<Unit> callback;
   public final DingerSessionImpl session;

   public UnbindV3Callback(DingerSessionImpl session, Callback5<Unit> callback) {
      this.session = session;
      this.callback = callback;
   }

   @Override
   public void onException(@NotNull String code, @NotNull String msg) {
      StringBuilder builder = (new StringBuilder()).append("[unbind] fail(unbindV3) sn=").append(this.session.serialNumber).append(" code=").append(code).append(" msg=");
      TextBuilderUtils.appendAndLog(builder, msg, "DingerSession");
      this.callback.onException(code, msg);
   }

   @Override
   public void onSuccess(@NotNull Unit unit) {
      Intrinsics.checkNotNullParameter(unit, "t2");
      DingerSessionImpl.getFileService(this.session).clearDevice(this.session.deviceId);
      // Example: deviceId "A" and serialNumber "A" give one clearDevice call, while "A" and "B"
      // give two. areEqual also treats two nulls as equal.
      if (!Intrinsics.areEqual(this.session.deviceId, this.session.serialNumber)) {
         DingerSessionImpl session = this.session;
         DingerSessionImpl.getFileService(session).clearDevice(session.serialNumber);
      }

      // The device is reset last (queryConnectionInfo), and the caller hears of success only from
      // that reply.
      this.session.queryConnectionInfo(new UnbindResetCallback(this.session, this.callback));
   }
}

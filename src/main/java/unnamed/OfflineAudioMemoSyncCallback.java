/*
 * Completion callback for an offline audio memo sync started from StartPendingSyncCallback.
 * Whether the sync succeeds or fails, it tells the session to send the event for the stored
 * reason, and on failure it logs the error first.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class OfflineAudioMemoSyncCallback implements Callback5<Unit> {
   public final String reason;
   public final DingerSessionImpl session;

   public OfflineAudioMemoSyncCallback(DingerSessionImpl session, String reason) {
      this.session = session;
      this.reason = reason;
   }

   @Override
   public void onException(@NotNull String code, @NotNull String msg) {
      StringBuilder builder = (new StringBuilder()).append("[offlineAudioMemoSync] finished with error reason=").append(this.reason).append(" code=").append(code).append(" msg=");
      TextBuilderUtils.appendAndLog(builder, msg, "DingerSession");
      // The event is sent on the error path too, so the reason is still reported when the sync
      // ends badly.
      DingerSessionImpl.sendEventOf(this.session, this.reason);
   }

   @Override
   public void onSuccess(@NotNull Unit unit) {
      Intrinsics.checkNotNullParameter(unit, "t");
      DingerSessionImpl.sendEventOf(this.session, this.reason);
   }
}

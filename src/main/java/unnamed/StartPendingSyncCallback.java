/*
 * Starts a pending offline audio sync only when the device reports its audio status as idle. If
 * the session is already switching, it just sends the event for the reason. Otherwise it marks the
 * session as switching and starts the sync, whose callback sends the event when done. A non-idle
 * status or a failed status query is only logged.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class StartPendingSyncCallback implements Callback5<DeviceStatus> {
   public final String reason;
   public final DingerSessionImpl session;

   public StartPendingSyncCallback(String reason, DingerSessionImpl session) {
      this.reason = reason;
      this.session = session;
   }

   @Override
   public void onException(@NotNull String code, @NotNull String msg) {
      StringBuilder builder = (new StringBuilder()).append("[startPendingFileSyncIfIdle] status failed reason=").append(this.reason).append(" code=").append(code).append(" msg=");
      TextBuilderUtils.appendAndLog(builder, msg, "DingerSession");
   }

   @Override
   public void onSuccess(@NotNull DeviceStatus status) {
      Intrinsics.checkNotNullParameter(status, "t");
      if (Intrinsics.areEqual(status.recording.audioStatus, "idle")) {
         if (DingerSessionImpl.isSwitching(this.session)) {
            this.session.sendEvent(this.reason);
         } else {
            DingerSessionImpl session = this.session;
            // recordSwitching is set before the sync starts, and this callback never clears it.
            session.recordSwitching = true;
            session.fileService.syncOfflineAudioMemos(new OfflineAudioMemoSyncCallback(session, this.reason));
         }
      } else {
         TextBuilderUtils.appendAndLog((new StringBuilder()).append("[startPendingFileSyncIfIdle] skip reason=").append(this.reason).append(" audioStatus="), status.recording.audioStatus, "DingerSession");
      }

   }
}

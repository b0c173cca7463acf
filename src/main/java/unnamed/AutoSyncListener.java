/*
 * Logging-only listener for an automatic file sync, where each message carries the reason the
 * listener was built with. It logs each finished or failed file, the final success and total
 * counts, and an overall failure. It calls nothing else and keeps no state apart from the reason.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class AutoSyncListener implements SyncCallback {
   public final String reason;

   public AutoSyncListener(String reason) {
      this.reason = reason;
   }

   @Override
   public void onFileSynced(int index, int count, @NotNull DingerSyncedFile record) {
      Intrinsics.checkNotNullParameter(record, "record");
      DingerLogger.logError("DingerSession", (new StringBuilder()).append("[autoSync] file complete reason=").append(this.reason).append(" fid=").append(record.fid).append(" index=").append(index).append(" count=").append(count).toString());
   }

   @Override
   public void onFileFailed(long fileId, int index, int count, @NotNull String code, @NotNull String msg) {
      // Uses the file id passed in, since no record exists for a failed file; index and count are
      // received but not written to the log.
      DingerLogger.logError("DingerSession", (new StringBuilder()).append("[autoSync] file failed reason=").append(this.reason).append(" fid=").append(fileId).append(" code=").append(code).append(" msg=").append(msg).toString());
   }

   @Override
   public void onFileProgress(long fileId, int index, int count, int progress) {
   }

   @Override
   public void onComplete(int success, int total) {
      // The total is not appended to the builder; the builder ends with " total=" and the count is
      // passed separately to LogHelper3.logIndexed.
      LogHelper3.logIndexed((new StringBuilder()).append("[autoSync] complete reason=").append(this.reason).append(" success=").append(success).append(" total="), total, "DingerSession");
   }

   @Override
   public void onFailure(@NotNull String code, @NotNull String msg) {
      StringBuilder builder = (new StringBuilder()).append("[autoSync] failed reason=").append(this.reason).append(" code=").append(code).append(" msg=");
      TextBuilderUtils.appendAndLog(builder, msg, "DingerSession");
   }
}

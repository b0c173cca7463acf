/*
 * Task type whose instances all run on one executor, created lazily on first request under a lock
 * on BaseTask.class, so concurrent first calls build only one.
 */
package unnamed;

import java.util.concurrent.Executor;

public class SyncDownloadTask extends BaseTask {
  
  // 执行器
  public static Executor sharedExecutor;

  public SyncDownloadTask(SyncInfoManager taskConfig, SyncState2 syncConfig) {
    super(taskConfig, syncConfig);
  }

  @Override
  public Executor getExecutor() {
    synchronized (BaseTask.class) {
      if (sharedExecutor == null) {
        sharedExecutor = new ThreadGroupExecutor("sync-down", 6);
      }
      return sharedExecutor;
    }
  }

}

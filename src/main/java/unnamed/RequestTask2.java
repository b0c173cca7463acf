/*
 * Contract for a task that executes an AsrRequest, receives StopListener events and can be
 * cancelled.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface RequestTask2 {

  /**
   * 开始执行任务
   */
  void execute(@NotNull AsrRequest request, @NotNull TranscriptListener client, @NotNull SessionListener2 wsCallback);

  void onEvent(@NotNull StopListener event);

  /**
   * 取消任务
   */
  void cancel();
}

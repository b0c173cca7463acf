package unnamed;

/**
 * A task is started with execute, receives events through onEvent and stops with cancel.
 */
public interface RequestTask2 {

  /**
   * 开始执行任务
   */
  void execute(@ye8 TaskRequest request, @ye8 TaskClient client, @ye8 SessionListener2 wsCallback);

  void onEvent(@ye8 TaskEvent event);

  /**
   * 取消任务
   */
  void cancel();
}

package unnamed;

import org.jetbrains.annotations.NotNull;

/**
 * 分发 Runnable 任务的接口。
 */
public interface RunnableDispatcher {
    /**
     * 提交要执行的 Runnable。
     *
     * @param r 要执行的 Runnable（不能为 null）
     */
    void post(@NotNull Runnable r);

    /**
     * 提交要执行的 Runnable。
     *
     * @param r 要执行的 Runnable（不能为 null）
     */
    void postToFront(@NotNull Runnable r);
}

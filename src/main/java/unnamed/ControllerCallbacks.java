package unnamed;

import org.jetbrains.annotations.NotNull;

/**
 * 回调接口定义
 */
public interface ControllerCallbacks {

    //监听状态
    void addStateListener(@NotNull ResultCallback5 callback);

    /**
     * State listeners and result callbacks are registered separately; remove each through its
     * matching method.
     */
    void removeStateListener(@NotNull ResultCallback5 callback);

    //监听结果
    void addCallback(@NotNull ResultCallback callback);

    void removeCallback(@NotNull ResultCallback callback);

    void setEnabled(boolean enabled);

    boolean isActive();

}

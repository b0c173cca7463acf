/*
 * Contract for adding and removing ResultCallback10 state listeners and VadObserver result
 * observers, for toggling enabled and for querying whether it is active.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

/**
 * 回调接口定义
 */
public interface ControllerCallbacks {

    //监听状态
    void addStateListener(@NotNull ResultCallback10 callback);

    void removeStateListener(@NotNull ResultCallback10 callback);

    //监听结果
    void addCallback(@NotNull VadObserver callback);

    void removeCallback(@NotNull VadObserver callback);

    void setEnabled(boolean enabled);

    boolean isActive();

}

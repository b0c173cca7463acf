package unnamed;

/**
 * 回调接口定义
 */
public interface ControllerCallbacks {

    //监听状态
    void addStateListener(@NonNull2 ResultCallback5 callback);

    /**
     * State listeners and result callbacks are registered separately; remove each through its
     * matching method.
     */
    void removeStateListener(@NonNull2 ResultCallback5 callback);

    //监听结果
    void addCallback(@NonNull2 ResultCallback callback);

    void removeCallback(@NonNull2 ResultCallback callback);

    void setEnabled(boolean enabled);

    boolean isActive();

}

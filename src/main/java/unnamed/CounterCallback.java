package unnamed;

/**
 * Pairs a listener setter with a getter for the current count.
 */
public interface CounterCallback {
    /**
     * 设置计数器回调监听
     *
     * @param counterListener 计数器回调监听
     */
    void setCallback(CounterListener counterListener);

    /**
     * 获取计数结果
     *
     * @return 计数结果
     */
    int getCount();
}

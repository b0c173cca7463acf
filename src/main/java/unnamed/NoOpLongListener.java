/*
 * LongConsumer that discards every value; the shared INSTANCE, also returned by getInstance, fits
 * wherever a consumer is required but nothing should be recorded.
 */
package unnamed;

/**
 * 空操作的LongSink实现
 */
public final class NoOpLongListener implements java.util.function.LongConsumer {
    
    public static final NoOpLongListener INSTANCE = new NoOpLongListener();
    
    public NoOpLongListener() {
    }
    
    /**
     * 获取单例实例
     */
    public static java.util.function.LongConsumer getInstance() {
        return INSTANCE;
    }
    
    @Override
    public void accept(long value) {
        // 空操作，不记录任何数据
    }
}

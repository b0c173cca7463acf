package unnamed;

/**
 * 进度统计信息接口
 */
public interface ProcessStats {
    /**
     * 获取当前进度状态。
     */
    int getStatus();

    /**
     * 获取总任务量。
     */
    long getMaxValue();

    /**
     * 获取已完成的任务量。
     */
    long getValue();

    /**
     * 获取任务开始时间。
     */
    long getStartTime();

    boolean isActive();

    long getTotalTime();

    long getTotalBytes();

    /**
     * 判断任务是否正在执行。
     */
    boolean isRunning();

    /**
     * The index-based getters take a position. Which positions are valid is left to the
     * implementations.
     */
    long getTotalCount();

    /**
     * 获取指定索引处的任务量。
     * @param pos 指定的索引
     */
    long getSizeAt(int pos);

    /**
     * 获取指定索引处任务的时间。
     * @param pos 指定的索引
     */
    long getTimeAt(int pos);

    /**
     * 判断指定索引处的标记。
     * @param pos 指定的索引
     */
    boolean hasFlagAt(int pos);

    void reset();
}

package unnamed;

/**
 * 日志建造者
 */
public final class LogBuilder {

    /**
     * 添加日志的文本
     *
     * @param builder 构造者
     * @param text 文本
     * @param TAG 日志TAG
     */
    public static void appendLog(
            StringBuilder builder,
            String text,
            String TAG
    ) {
        // Appends to the caller's builder, so the logged message also holds all text already in
        // it.
        builder.append(text);
        final String msg = builder.toString();
        // 输出日志的信息
        AppLogger.info(TAG, msg);
    }


}

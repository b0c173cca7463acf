package unnamed;

/**
 * 提供文本处理的实用方法。
 */
public class TextUtils2 {

    /**
     * 安全获取 StreamItem 对象的 text 属性。
     * 如果 item 为 null，返回空字符串而不是抛出异常。
     *
     * @param item 要处理的 StreamItem 对象
     * @return item.getStreamId() 的结果，如果 item 为 null 则返回空字符串
     */
    public static String getTextOrEmpty(StreamItem item) {
        // Only a null item is replaced. The text itself is passed through unchanged.
        return item != null ? item.getStreamId() : "";
    }

    /**
     * 安全地从 StreamItem 获取消息内容，处理空值情况。
     *
     * @param item 包含消息的流项目
     * @return 如果项目和其消息有效则返回消息文本，否则返回空字符串
     */
    public static String getMessageOrEmpty(StreamItem item) {
        // Null item and null message both yield "".
        return (item != null && item.getName() != null) ? item.getName() : "";
    }
}

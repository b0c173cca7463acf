package unnamed;

/**
 * Settings of the log upload. filterByBizType: a channel-only upload (TraceUploader, channel
 * mode 2) takes only the channel files of the asked business types instead of the whole range.
 */
public class LogUploadConfig {
    public static volatile boolean filterByBizType;

    public static boolean isFilterByBizType() {
        return filterByBizType;
    }
}

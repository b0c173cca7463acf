package unnamed;

/**
 * Logging sink with one method per level, each taking a tag and message.
 */
public interface Logger6 {
    
    // 详细日志输出
    void verbose(String tag, String message);
    
    // 调试级别日志
    void debug(String tag, String message);
    
    // 错误级别日志
    void error(String tag, String message);
    
    // 信息级别日志
    void info(String tag, String message);
    
    // 警告级别日志
    void warn(String tag, String message);
}

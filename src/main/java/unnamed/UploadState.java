package unnamed;

/**
 * 上传状态
 */
public enum UploadState {
    /**
     * Reordering these constants changes their ordinal() values and compareTo order.
     */
    PENDING,              // 等待开始
    VALIDATING_FILE,      // 验证文件
    CREATING_UPLOAD,      // 创建上传会话
    UPLOADING_FILE,       // 上传文件
    COMPLETING_UPLOAD,    // 完成上传
    CREATING_MINUTES,     // 创建纪要
    PROCESSING,           // 处理中
    COMPLETED,            // 完成
    FAILED,               // 失败
    CANCELED              // 取消
}

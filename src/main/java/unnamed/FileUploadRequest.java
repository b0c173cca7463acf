/*
 * Holds the parameters for uploading a local file to an object key in a bucket, with optional
 * resumable mode through a checkpoint directory. Only the four-argument constructor turns
 * checkpointing on; otherwise it stays false until setCheckpointEnabled is called. Every field is
 * public and also has a plain getter and setter, so no value is checked, and threadCount stays
 * null unless it is set.
 */
package unnamed;

import java.util.Map;

public class FileUploadRequest extends BaseInfo {

    /**
     * bucket名称
     */
    public String bucket;
    /**
     * 断点记录目录
     */
    public String checkpointDir;
    /**
     * 本地文件路径
     */
    public String filePath;
    /**
     * 是否开启断点续传，默认为false
     */
    public Boolean checkpointEnabled = false;
    /**
     * 对象名称
     */
    public String objectKey;
    /**
     * 分块大小
     */
    public long partSize = 256 * 1024;
    public ri8 credentials;
    /**
     * 回调
     */
    public n4a listener;
    /**
     * 外部参数
     */
    public Map<String, String> headers;
    /**
     * 并发使用线程数量
     */
    public Integer threadCount;

    /**
     * Leaves checkpointEnabled false, checkpointDir null and partSize at 262144 bytes (256 ×
     * 1024).
     */
    public FileUploadRequest(String bucket, String objectKey, String filePath) {
        this.bucket = bucket;
        this.objectKey = objectKey;
        this.filePath = filePath;
    }

    public FileUploadRequest(String bucket, String objectKey, String filePath, String checkpointDir) {
        this.bucket = bucket;
        this.objectKey = objectKey;
        this.filePath = filePath;
        // Resumable mode is switched on together with supplying the directory, so callers of this
        // constructor need not set the flag separately.
        this.checkpointEnabled = true;
        this.checkpointDir = checkpointDir;
    }

    public void setBucket(String bucket) {
        this.bucket = bucket;
    }

    public void setCheckpointDir(String checkpointDir) {
        this.checkpointDir = checkpointDir;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setCheckpointEnabled(Boolean checkpointEnabled) {
        this.checkpointEnabled = checkpointEnabled;
    }

    public void setObjectKey(String objectKey) {
        this.objectKey = objectKey;
    }

    public void setPartSize(long partSize) {
        this.partSize = partSize;
    }

    public void setCredentials(ri8 credentials) {
        this.credentials = credentials;
    }

    public void setListener(n4a listener) {
        this.listener = listener;
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    public String getBucket() {
        return bucket;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getObjectKey() {
        return objectKey;
    }

    /**
     * Returns the boxed Boolean, which is null after setCheckpointEnabled(null); a caller that
     * unboxes it would then throw NullPointerException.
     */
    public Boolean isCheckpointEnabled() {
        return checkpointEnabled;
    }

    public String getCheckpointDir() {
        return checkpointDir;
    }

    public long getPartSize() {
        return partSize;
    }

    public ri8 getCredentials() {
        return credentials;
    }

    public n4a getListener() {
        return listener;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public Integer getThreadCount() {
        return threadCount;
    }

    /**
     * Null means no thread count was given; this class supplies no default.
     */
    public void setThreadCount(Integer threadCount) {
        this.threadCount = threadCount;
    }

    /**
     * Adds ".tmp" to the file path, so "/data/a.mp4" becomes "/data/a.mp4.tmp"; a null filePath
     * gives "null.tmp".
     */
    public String getTempFilePath() {
        return filePath + ".tmp";
    }
}

package unnamed;

/**
 * One upload's record: the request config (RequestConfig, which the uploaders and DUploadStats
 * read) under the names the upload service and its tasks use, plus the resume state that is saved
 * as JSON between runs (UploadTaskBase2.parseUploadInfo/toJsonString). The file path is the
 * config's biz name, the last finished slice and the slice size are its code and flags, the media
 * id version and the auth type are its auth and security levels, the business type its region and
 * the bytes its payload, as DUploadStats reads them.
 */
public class TaskRecord extends RequestConfig {
    public String upId;
    public int uip;
    public String mimeType;
    public boolean isLarge;
    public int expiredTime;
    public boolean isNg;
    public String originalPath;
    public String md5;
    public String userId;
    public boolean encrypted;
    public boolean cspace;
    public String tag;
    /** A streamed file (still being written) or empty data may be sent. */
    public boolean streaming;
    public boolean paused;
    /** The cache copy that uploadBytes writes the data to. */
    public String cachePath;

    public String getFilePath() {
        return bizName;
    }

    public void setFilePath(String filePath) {
        this.bizName = filePath;
    }

    public int getUpIdx() {
        return code;
    }

    public void setUpIdx(int upIdx) {
        this.code = upIdx;
    }

    public int getUpFrag() {
        return flags;
    }

    public void setUpFrag(int upFrag) {
        this.flags = upFrag;
    }

    public int getMediaIdVer() {
        return authLevel;
    }

    public void setMediaIdVer(int mediaIdVer) {
        setAuthLevel(mediaIdVer);
    }

    public int getAuthType() {
        return securityLevel;
    }

    public void setAuthType(int authType) {
        this.securityLevel = authType;
    }

    public String getBizType() {
        return region;
    }

    public void setBizType(String bizType) {
        this.region = bizType;
    }

    public byte[] getData() {
        return payload;
    }

    public void setData(byte[] data) {
        this.payload = data;
    }

    /** The bytes already sent: the finished slices times the slice size (as DUploadStats counts them). */
    public long getUploadedSize() {
        return (long) (code + 1) * flags;
    }

    public String getUpId() {
        return upId;
    }

    public int getUip() {
        return uip;
    }

    public String getMimeType() {
        return mimeType;
    }

    public boolean isLarge() {
        return isLarge;
    }

    public int getExpiredTime() {
        return expiredTime;
    }

    public boolean isNg() {
        return isNg;
    }

    public String getOriginalPath() {
        return originalPath;
    }

    public String getMd5() {
        return md5;
    }

    /** A record names the file it sends. */
    public boolean isValid() {
        return !android.text.TextUtils.isEmpty(getFilePath());
    }

    public boolean isStreaming() {
        return streaming;
    }

    public void setStreaming(boolean streaming) {
        this.streaming = streaming;
    }

    public boolean isPaused() {
        return paused;
    }

    public boolean isEncrypted() {
        return encrypted;
    }

    public void setCachePath(String cachePath) {
        this.cachePath = cachePath;
    }
}

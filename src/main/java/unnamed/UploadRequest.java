package unnamed;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.ReentrantLock;

/**
 * One file upload as UploadManager3 sends it: /pre, then the file in fragments of the size the
 * server gave back, then /commit. Not the first commit's UploadTask (UploadManager2's task, with
 * its slices and channels): written from UploadManager3's calls. Parts are numbered from 1.
 */
public class UploadRequest {

    /** One fragment read from the file; partNumber -1 marks a /pre or /commit request. */
    public static class FragData {
        public int partNumber;
        public byte[] data;
    }

    /** The file type the server knows: typeCode goes into /pre, typeName into the up-req key. */
    public static class TypeInfo {
        public final String typeCode;
        public final String typeName;

        public TypeInfo(String typeCode, String typeName) {
            this.typeCode = typeCode;
            this.typeName = typeName;
        }
    }

    public final String filePath;
    public final String conversationId;
    public final TypeInfo typeInfo;
    public final String bizType;

    /** Streamed tasks upload a file still being written; streamCommitted says writing has ended. */
    public volatile boolean stream;
    public volatile boolean streamCommitted;
    public boolean priority;
    public boolean newProtocol;
    public int attempts;
    public long startTimeMs;
    public final AtomicBoolean prepared = new AtomicBoolean(false);
    public final AtomicBoolean committing = new AtomicBoolean(false);
    public final AtomicInteger retryCount = new AtomicInteger(0);
    public final ReentrantLock ioLock = new ReentrantLock();

    public volatile boolean cancelled;
    public volatile UploadStatus status;
    public volatile Object result;
    public String uploadId;
    public String mediaId;
    public String thumbMediaId;
    public String md5;
    public String crc;
    public Long uip;
    public Integer timeoutMs;
    public Integer maxRetry;
    public int mediaIdVer;
    public int authType;
    public int expiredTime;
    public int width;
    public int height;
    public boolean crcDisabled;
    public boolean extraHeader;
    public RequestSender sender;

    public int fragLen;
    /** The next part nextFrag reads, and the parts the server has acknowledged. */
    public int nextPart = 1;
    public final Set<Integer> sentParts = ConcurrentHashMap.newKeySet();
    public long uploadedBytes;

    /** FileUploader's fields: the key it asks for, the file's size when made, slicing, a log file. */
    public String customKey;
    public final long fileSize;
    public boolean sliceEnabled = true;
    public boolean logUpload;
    public RequestConfig config;
    public int concurrency = 1;
    public volatile UploadCallback5 callback;
    public volatile UploadCallback5 streamCallback;

    /** FileUploader's upload of one local file; its biz type is then its config's region. */
    public UploadRequest(String localPath) {
        this(localPath, null, null, null);
    }

    public UploadRequest(String filePath, String conversationId, TypeInfo typeInfo, String bizType) {
        this.filePath = filePath;
        this.fileSize = getFileLen();
        this.conversationId = conversationId;
        this.typeInfo = typeInfo;
        this.bizType = bizType;
    }

    public String getFilePath() { return filePath; }
    public String getLocalPath() { return filePath; }
    public String getFileName() { return filePath == null ? null : new java.io.File(filePath).getName(); }
    public long getFileLen() { return filePath == null ? 0L : new java.io.File(filePath).length(); }
    public String getConversationId() { return conversationId; }
    public TypeInfo getTypeInfo() { return typeInfo; }
    public String getBizType() { return bizType != null || config == null ? bizType : config.getRegion(); }
    public String getFileType() { return typeInfo != null ? typeInfo.typeName : (filePath == null ? null : android.webkit.MimeTypeMap.getFileExtensionFromUrl(filePath)); }
    public String getTaskName() { return customKey != null ? customKey : getFileName(); }
    public long getStreamSize() { return getFileLen(); }
    public boolean isCanceled() { return cancelled; }
    public void cancel() { cancelled = true; }
    public void setConfig(RequestConfig config) { this.config = config; }
    public void setConcurrency(int concurrency) { this.concurrency = concurrency; }
    public void setCallback(UploadCallback5 callback) { this.callback = callback; }
    public void setStreamCallback(UploadCallback5 callback) { this.streamCallback = callback; }

    /** Starts the upload afresh: nothing sent yet, no status or result. */
    public synchronized void prepare() {
        startTimeMs = System.currentTimeMillis();
        status = UploadStatus.PENDING;
        result = null;
    }

    /** The caller is done with it: its callbacks are dropped. */
    public void release() {
        callback = null;
        streamCallback = null;
    }

    private UploadCallback5 target() {
        UploadCallback5 stream = streamCallback;
        return stream != null ? stream : callback;
    }
    public String getUploadId() { return uploadId; }
    public void setUploadId(String uploadId) { this.uploadId = uploadId; }
    public String getMediaId() { return mediaId; }
    public void setMediaId(String mediaId) { this.mediaId = mediaId; }
    public String getThumbMediaId() { return thumbMediaId; }
    public String getMd5() { return md5; }
    public void setMd5(String md5) { this.md5 = md5; }
    public String getCrc() { return crc; }
    public boolean isCrcDisabled() { return crcDisabled; }
    public long getUip() { return uip == null ? 0L : uip; }
    public void setUip(Long uip) { this.uip = uip; }
    public Integer getTimeoutMs() { return timeoutMs; }
    public Integer getMaxRetry() { return maxRetry; }
    public int getMediaIdVer() { return mediaIdVer; }
    public int getAuthType() { return authType; }
    public int getExpiredTime() { return expiredTime; }
    public int getWidth() { return width; }
    public int getHeight() { return height; }
    public boolean isNewProtocol() { return newProtocol; }
    public boolean needsExtraHeader() { return extraHeader; }
    public boolean isCancelled() { return cancelled; }
    /** A final failure goes to the caller's callback. */
    public void setStatus(UploadStatus status) {
        this.status = status;
        ErrorCode4.UploadException error = errorOf(status);
        UploadCallback5 target = target();
        if (error != null && target != null) {
            target.onFailure(error);
        }
    }

    /** The server's result of the upload goes to the caller's callback. */
    public void setResult(Object result) {
        this.result = result;
        this.status = UploadStatus.SUCCEEDED;
        UploadCallback5 target = target();
        if (target != null && result instanceof UploadResult2) {
            target.onSuccess((UploadResult2) result);
        }
    }

    static ErrorCode4.UploadException errorOf(UploadStatus status) {
        switch (status) {
            case CANCELED: return UploadErrors.UPLOAD_CANCELLED;
            case REJECTED: case SERVER_ERROR: case EMPTY_RESPONSE: return UploadErrors.UPLOAD_SERVER_ERROR;
            case RETRY_EXHAUSTED: return UploadErrors.PROTOCOL_NETWORK_ERROR;
            case IO_FAILED: return UploadErrors.FILE_READ_ERROR;
            default: return null;
        }
    }
    /** The sender of a part; every part goes through the task's one sender, or none (dropped). */
    public RequestSender getSender(int partId) { return sender; }

    /** An I/O failure is retried while retries are left. */
    public boolean isRetryable() {
        return !cancelled && retryCount.get() < (maxRetry != null ? maxRetry : 5);
    }

    public int getFragSize() { return fragLen; }

    public synchronized void setFragLen(long fragLen) { this.fragLen = (int) fragLen; }

    public synchronized int getTotalPartNumber() {
        if (fragLen <= 0) return 0;
        return (int) ((getFileLen() + fragLen - 1) / fragLen);
    }

    public String getUploadIndex() { return uploadId + ":" + nextPart; }

    /**
     * Reads the next part from the file. Null when no part is left; FragData with null data when a
     * streamed file has not yet grown by a whole fragment (the last part waits for streamCommitted).
     */
    public synchronized FragData nextFrag() throws IOException {
        if (fragLen <= 0) return null;
        long len = getFileLen();
        long offset = (long) (nextPart - 1) * fragLen;
        if (offset >= len && (!stream || streamCommitted)) return null;
        long available = len - offset;
        FragData frag = new FragData();
        frag.partNumber = nextPart;
        if (available <= 0 || (available < fragLen && stream && !streamCommitted)) return frag;
        byte[] data = new byte[(int) Math.min(fragLen, available)];
        try (RandomAccessFile file = new RandomAccessFile(filePath, "r")) {
            file.seek(offset);
            file.readFully(data);
        }
        frag.data = data;
        nextPart++;
        return frag;
    }

    /** Gives back the part nextFrag handed out last, so that it is read again. */
    public synchronized void releaseFrag() {
        if (nextPart > 1 && !sentParts.contains(nextPart - 1)) nextPart--;
    }

    public synchronized boolean isAllFragsSent() {
        int total = getTotalPartNumber();
        return total > 0 && sentParts.size() >= total;
    }

    public void markFragSent(int partNumber) { sentParts.add(partNumber); }

    public void onFragUploaded(int partNumber, int len) {
        long uploaded;
        synchronized (this) {
            uploadedBytes += len;
            uploaded = uploadedBytes;
        }
        UploadCallback5 target = target();
        if (target != null) {
            target.onProgress(getFileLen(), uploaded, config);
        }
    }

    /** A streamed file grew or was closed; nothing is cached, so the next read sees it. */
    public void onFileChanged() { }

    /** The server handed out a new upload id: every part is sent again from the first. */
    public synchronized void resetUploadState() {
        nextPart = 1;
        sentParts.clear();
        uploadedBytes = 0;
        attempts++;
    }
}

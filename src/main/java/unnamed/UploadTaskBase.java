package unnamed;

import java.io.File;

/**
 * One local file that an uploader sends: UploadManager2's task (UploadTask, which adds the slices
 * and channels) and UploadManager's gaea upload. It holds the file's path and length (flush reads
 * the length again while a streamed file grows), the file type the up-req key names, the upload
 * id (NO_UPLOAD_ID until the server or the helper hands one out) and the cancel flag.
 */
public class UploadTaskBase {
    public final String filePath;
    public volatile long length;
    /** The thumbnail's id that the main file of a thumb-plus-main upload is sent under. */
    public String prefix;
    public boolean allowEmpty;
    public volatile boolean started;
    public volatile boolean canceled;
    /** Sends its fragments with the RESUMABLE header. */
    public boolean resumable;
    public volatile String uploadId = UploadConstants.NO_UPLOAD_ID;
    private FileType fileType;

    public UploadTaskBase() {
        this(null);
    }

    public UploadTaskBase(String filePath) {
        this.filePath = filePath;
        flush();
    }

    public String getFilePath() {
        return filePath;
    }

    /** The file's name, for the log lines. */
    public String getDisplayName() {
        return filePath == null ? null : new File(filePath).getName();
    }

    /** The length read at creation or at the last flush. */
    public long getFileSize() {
        return length;
    }

    /** Reads the file's length again (a streamed file that was written to). */
    public void flush() {
        length = filePath == null ? 0L : new File(filePath).length();
    }

    /** The file's type from its name: its extension goes into the up-req key, its code into /pre. */
    public synchronized FileType getItemInfo() {
        if (fileType == null) {
            fileType = UploadTools.getFileType(filePath);
        }
        return fileType;
    }

    public String getTaskName() {
        return uploadId;
    }

    public void setUploadId(String uploadId) {
        this.uploadId = uploadId;
    }

    public void start() {
        started = true;
    }

    public void cancel() {
        canceled = true;
    }

    public boolean isCancelled() {
        return canceled;
    }

    public boolean isResumable() {
        return resumable;
    }

    /** A read that failed while the file is still there was interrupted; otherwise the file went away. */
    public boolean isInterrupted() {
        return filePath != null && new File(filePath).exists();
    }

    public UploadStatus getStatus() {
        if (canceled) {
            return UploadStatus.CANCELED;
        }
        return started ? UploadStatus.UPLOADING : UploadStatus.PENDING;
    }
}

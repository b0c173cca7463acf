/*
 * Handles download events for one image, which is written under a temporary name in dir and then
 * renamed to fileName. Start and begin events are only logged, and progress and stop events are
 * ignored. On error the temporary file is deleted and callback gets an error. On finish the file
 * is renamed and callback gets the final absolute path, or an error if the move fails.
 */
package unnamed;

import com.alibaba.android.dingtalkbase.tools.FileDownloaderTask;
import com.alibaba.android.dingtalkbase.utils.FileUtil;

import java.io.File;
import org.jetbrains.annotations.NotNull;

public final class ImageDownloadListener implements FileDownloaderTask.DownloadTaskListener {
    public final String fileName;
    public final String dir;
    public final String tempName;
    public final ResultCallback16<String> callback;

    public ImageDownloadListener(String fileName, String dir, String tempName, ResultCallback16<String> callback) {
        this.fileName = fileName;
        this.dir = dir;
        this.tempName = tempName;
        this.callback = callback;
    }

    public void onTaskStart() {
        LogAppender.log(new StringBuilder("download onTaskStart:"), this.fileName, VbImageStorage.LOG_TAG);
    }

    public void onDownloadBegin(long size, @NotNull String s) {
        LogAppender.log(new StringBuilder("download onDownloadBegin:"), this.fileName, VbImageStorage.LOG_TAG);
    }

    public void onDownloadProgress(int current, long total) {
    }

    public void onDownloadStop() {
    }

    public void onDownloadError(@NotNull FileDownloaderTask.DownloaderError downloaderError) {
        LogAppender.log(new StringBuilder("download onDownloadError:"), this.fileName, VbImageStorage.LOG_TAG);
        try {
            // If the delete fails it is only logged, so the error callback below still runs.
            FileUtil2.deleteFile(this.dir + File.separator + this.tempName);
        } catch (Exception e) {
            AppLogger.info(VbImageStorage.LOG_TAG, "download onDownloadError delete fail! " + e.getMessage());
        }
        ErrorCallback error = ErrorCallback.factory.create(0, "onDownloadError");
        CallbackUtils3.notifyError(this.callback, error);
    }

    public void onDownloadFinished(@NotNull String s, @NotNull String s1) {
        AppLogger.info(VbImageStorage.LOG_TAG, LogMessages.checkedBuilder(s, "s", s1, "s1", "download onDownloadFinished:").append(this.fileName).toString());
        File file = new File(this.dir, this.tempName);
        File last = new File(this.dir, this.fileName);
        // The temp file must exist and the rename must succeed; otherwise control falls through to
        // the error path with code 0.
        if (file.exists() && file.renameTo(last)) {
            CallbackUtils3.notifySuccess(this.callback, last.getAbsolutePath());
            return;
        }
        AppLogger.info(VbImageStorage.LOG_TAG, "download onDownloadFinished move fail!");
        ErrorCallback error = ErrorCallback.factory.create(0, "onDownloadFinished move fail");
        CallbackUtils3.notifyError(this.callback, error);
    }
}

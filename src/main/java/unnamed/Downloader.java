/*
 * Starts resource downloads through DownloadTask after checking the input. Each entry point
 * rejects a missing resource, an empty key or an empty URL by logging and sending PARAMETER_ERROR,
 * with its code as a string, to the callback if one is given; no task starts then. downloadUrl
 * wraps the URL in a ResourceInfo and goes through download, so the input is checked again there.
 * DownloadHandle lets a caller cancel a running RpcCall once, under the handle's lock.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.util.Map;

public class Downloader implements ResourceDownloader {

    public Context context;

    public Downloader(Context context) {
        this.context = context;
    }

    @Override
    public void download(final ResourceInfo resource, DownloadCallbacks.ResultCallback callback) {
        // A null resource is checked before its key is read, so both cases give the same error.
        if (resource == null || TextUtils.isEmpty(resource.getKey())) {
            LwpLogger.logInfoMessage("[down] down param err");
            if (callback != null) {
                ErrorCodes.ErrorCode errCode = ErrorCodes.ErrorCode.PARAMETER_ERROR;
                callback.onException(String.valueOf(errCode.code), errCode.message);
            }
            return;
        }

        // The callback is attached before start is called, so any result from start can reach it.
        DownloadTask task = new DownloadTask(context, new ResourceRequest(resource));
        task.setCallback(callback);
        task.start(resource);
    }

    @Override
    public void downloadUrl(String url, final DownloadCallbacks.ResultCallback callback) {
        if (TextUtils.isEmpty(url)) {
            LwpLogger.logInfoMessage("[down] down url is empty");
            if (callback != null) {
                ErrorCodes.ErrorCode errCode = ErrorCodes.ErrorCode.PARAMETER_ERROR;
                callback.onException(String.valueOf(errCode.code), errCode.message);
            }
            return;
        }
        ResourceInfo resInfo = new ResourceInfo(url);
        download(resInfo, callback);
    }

    @Override
    public void downloadWithCallback(final ResourceInfo resource, DownloadCallbacks.ResultCallback callback, DownloadCallbacks.ProgressCallback progressCallback, Map<String, String> extras) {
        if (resource == null || TextUtils.isEmpty(resource.getKey())) {
            LwpLogger.logInfoMessage("[down] down param err");
            if (callback != null) {
                ErrorCodes.ErrorCode errCode = ErrorCodes.ErrorCode.PARAMETER_ERROR;
                callback.onException(String.valueOf(errCode.code), errCode.message);
            }
            return;
        }

        // Same as download, except that the progress callback and extras are also given to the
        // task.
        DownloadTask task = new DownloadTask(context, new ResourceRequest(resource), progressCallback, extras);
        task.setCallback(callback);
        task.start(resource);
    }

    public static class DownloadHandle implements ResourceDownloader.Handle {
        public RpcCall task;
        public boolean canceled = false;
        public String tag;

        @Override
        public final void setTag(String tag) {
            this.tag = tag;
        }

        public final synchronized void setTask(RpcCall task) {
            this.task = task;
        }

        @Override
        public final synchronized void cancel() {
            // Repeated cancels return at once; the first one cancels the task unless its status is
            // 2, drops the reference and marks the handle canceled, even when no task was set.
            if (canceled) {
                return;
            }
            LwpLogger.logInfoFormat("[down] down cancel %s %s", tag, task);
            if (task != null) {
                if (task.getStatus() != 2) {
                    task.cancel();
                }
                task = null;
            }
            canceled = true;
        }

        @Override
        public final synchronized boolean isCanceled() {
            return canceled;
        }
    }
}

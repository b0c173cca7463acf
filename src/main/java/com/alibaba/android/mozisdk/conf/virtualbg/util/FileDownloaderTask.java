/*
 * Downloads one URL to a file in a given directory and reports start, progress, completion and
 * errors through a Listener. The task holds at most one DownloadWorker: startDownload builds it,
 * copies the current listener into it and starts a request. The request's response receiver drives
 * the callbacks. On success the response body is streamed to dir/fileName by writeStream, and
 * failures arrive as a DownloaderError. Cancelling sets the worker's cancelled flag, so later
 * callbacks are dropped.
 */
package com.alibaba.android.mozisdk.conf.virtualbg.util;

import com.alibaba.doraemon.impl.RequestUtils;
import com.alibaba.doraemon.request.Request;
import com.alibaba.doraemon.request.RequestInputStream;
import com.alibaba.doraemon.request.Response;
import com.alibaba.doraemon.request.ResponseReceiver;
import com.alibaba.doraemon.utils.ByteArrayPool;
import com.alibaba.doraemon.utils.IOUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

import unnamed.AppLogger;

/**
 * 文件下载任务，提供文件下载
 */
public class FileDownloaderTask {
    public static final String TAG = "FileDownloaderTask";
    public static final int BUFFER_SIZE = 8192;

    public Listener listener;
    public DownloadWorker worker;

    /**
     * errorCode is ErrorIO for a local write failure, or the response status code for a failed
     * response; nothing in this class changes mAssistErrorCode from -999.
     */
    public static class DownloaderError extends Exception {
        public static final int ErrorUnkown = -1;
        public static final int ErrorIO = 1;
        public static final int ErrorServer = 2;
        public static final int ErrorEmptyContent = 0;
        public static final int ErrorInvalidFile = 3;
        public static final int INVALID_ERROR_CODE = -999;
        private static final long serialVersionUID = 1L;
        private int errorCode;
        private int mAssistErrorCode = -999;

        public DownloaderError(int errorCode, Throwable eThrowable) {
            super(eThrowable);
            this.errorCode = errorCode;
        }

        public int getAssistantErrorCode() {
            return this.mAssistErrorCode;
        }

        public int getErrorCode() {
            return this.errorCode;
        }
    }

    /**
     * This class invokes onTaskStart, onProgress with a percentage, onDownloadFinished and
     * onDownloadError; it never calls onDownloadBegin or onStopped.
     */
    public interface Listener {
        void onDownloadFinished(String path, String fileName);

        void onProgress(int progress, long totalSize);

        void onTaskStart();

        void onDownloadError(DownloaderError error);

        void onDownloadBegin(long totalSize, String fileName);

        void onStopped();
    }

    public FileDownloaderTask(Listener downloaderListener) {
        this.listener = downloaderListener;
    }

    /**
     * Clears both worker and listener, so a later startDownload is allowed but runs with a null
     * listener unless setListener is called first.
     */
    public void cancel() {
        if (worker != null) {
            worker.cancel();
            worker = null;
            listener = null;
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
        if (worker != null) {
            worker.setListener(listener);
        }
    }

    /**
     * Allows one download per task: while a worker is held, further calls are logged and ignored,
     * even after that download has finished, because only cancel clears worker.
     */
    public void startDownload(String url, String path, String fileName, Map<String, String> requestHeaders, Map<String, String> requestParams) {
        if (worker == null) {
            worker = new DownloadWorker(url, path, fileName, requestHeaders, requestParams);
            worker.setListener(listener);
            worker.start();
        } else {
            AppLogger.debug(TAG, "DownloadThread is running");
        }
    }

    public class DownloadWorker {
        public final String url;
        public final String dir;
        public final String fileName;
        public Listener listener;
        public int progress = 0;
        public boolean cancelled = false;
        public Request request = null;
        public Map<String, String> requestHeaders;
        public Map<String, String> requestParams;

        public DownloadWorker(String url, String path, String fileName, Map<String, String> requestHeaders, Map<String, String> requestParams) {
            this.url = url;
            this.dir = path;
            this.fileName = fileName;
            this.requestHeaders = requestHeaders;
            this.requestParams = requestParams;
        }

        public void setListener(Listener listener) {
            this.listener = listener;
        }

        /**
         * Calling it twice has no further effect. The flag is set first, so the progress and
         * finish callbacks return early. The request is cancelled and the listener dropped, so no
         * further callback reaches the caller.
         */
        public void cancel() {
            if (!cancelled) {
                cancelled = true;
                if (request != null) {
                    // 1. 取消下载
                    request.cancel(true);
                    request = null;
                }
                if (listener != null) {
                    // 2. 取消下载回调
                    listener = null;
                }
            }
        }

        /**
         * An IOException while opening the output file or copying is logged where caught and
         * rethrown to the caller. If the output file cannot be opened, the input stream is closed.
         * Once the file is open, the pooled buffer is returned and both streams are closed in
         * every case.
         */
        public final void writeStream(InputStream inputStream, File file) throws IOException {
            OutputStream outputStream;
            try {
                outputStream = new FileOutputStream(file);
            } catch (IOException e) {
                IOUtils.close(inputStream);
                throw e;
            }
            byte[] buffer = null;
            try {
                buffer = ByteArrayPool.getBuf(8192);
                int readLen;
                while ((readLen = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, readLen);
                }
            } catch (IOException e) {
                AppLogger.logThrowable(TAG, e);
                throw e;
            } finally {
                ByteArrayPool.returnBuf(buffer);
                IOUtils.close(outputStream);
                IOUtils.close(inputStream);
            }
        }

        /**
         * Resets progress and builds the request with the given params and headers. It marks the
         * request cacheable and a large download, then installs the receiver before starting it.
         */
        public void start() {
            AppLogger.debug(TAG, "request start,url=" + url);
            progress = 0;

            // RequestUtils picks the request instance from an artifact name derived from
            // requestParams; ModelFileProvider passes null here.
            request = RequestUtils.getRequest(RequestUtils.getReqArtifactName(requestParams));
            request.setRequestUrl(url);

            request.setPerfTag(TAG);
            request.setCacheable(true);
            request.markHugeDownload();
            request.setRequestParams(requestParams);
            request.setRequestHeaders(requestHeaders);

            request.setResponseReceiver(new ResponseReceiver() {
                @Override
                public void onProgressChange(Request req, long totalSize, long progressSize) {
                    if (!cancelled) {
                        double dProgress = 0;

                        // Gives the percentage of bytes received: equal sizes give exactly 100,
                        // and otherwise 3000 of 12000 bytes gives 25.0.
                        if (progressSize != totalSize) {
                            dProgress = (double) progressSize * 100 / totalSize;
                        } else {
                            dProgress = 100;
                        }
                        // Only a value above the last stored percentage is reported, and it is
                        // stored truncated to an int. So 25.0 then 24.9 reports once, while 25.0
                        // then 25.6 reports 25 twice.
                        if (dProgress <= progress) {
                            return;
                        }
                        progress = (int) dProgress;
                        if (listener != null) {
                            listener.onProgress(progress, totalSize);
                        }
                    }
                }

                @Override
                public void onRequestFinsh(Request req, Response response) {
                    if (cancelled) {
                        AppLogger.debug(TAG, "cancel");
                        return;
                    }
                    if (response.isSuccess()) {
                        RequestInputStream inputStream = response.getResponseBody();
                        File file = new File(dir, fileName);
                        try {
                            AppLogger.debug(TAG, "success");
                            writeStream(inputStream, file);
                            if (listener != null) {
                                listener.onDownloadFinished(dir, fileName);
                            }
                        } catch (IOException e) {
                            AppLogger.debug(TAG, "exception=" + e.getMessage());
                            if (listener != null) {
                                DownloaderError error = new DownloaderError(DownloaderError.ErrorIO, e);
                                listener.onDownloadError(error);
                            }
                        }
                    } else {
                        AppLogger.debug(TAG, "download err,code=" + response.getStatusCode() + ",reason=" + response.getErrorDescription());
                        if (listener != null) {
                            DownloaderError error = new DownloaderError(response.getStatusCode(), new Throwable(response.getErrorDescription()));
                            listener.onDownloadError(error);
                        }
                    }
                }

                @Override
                public void onRequestStarted(Request req) {
                    AppLogger.debug(TAG, "start");
                    if (listener != null) {
                        listener.onTaskStart();
                    }
                }
            });
            request.start();
        }
    }
}

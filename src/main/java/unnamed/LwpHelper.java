package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The long link's upload helper that LwpManager2.getHelper hands out (UploadManager's uploads and
 * cancels): each upload goes through FileUploader and is kept under the content id it returns
 * until it ends or is cancelled.
 */
public class LwpHelper {

    public final AtomicLong nextId = new AtomicLong(1);
    public final Map<String, FileUploader> uploads = new ConcurrentHashMap<>();

    /**
     * Starts the upload and returns its content id, for cancel.
     */
    public String upload(RequestConfig config, final UploadCallback5 callback) {
        final String id = String.valueOf(nextId.getAndIncrement());
        FileUploader uploader = FileUploader.upload(config, new UploadCallback5() {
            @Override
            public void onProgress(long totalBytes, long uploadedBytes, RequestConfig progressConfig) {
                callback.onProgress(totalBytes, uploadedBytes, progressConfig);
            }

            @Override
            public void onSuccess(UploadResult2 response) {
                uploads.remove(id);
                callback.onSuccess(response);
            }

            @Override
            public void onFailure(ErrorCode4.UploadException exception) {
                uploads.remove(id);
                callback.onFailure(exception);
            }
        });
        if (uploader != null) {
            uploads.put(id, uploader);
        }
        return id;
    }

    public void cancel(String id) {
        FileUploader uploader = id == null ? null : uploads.remove(id);
        if (uploader != null) {
            uploader.cancel();
        }
    }

    /**
     * LwpManager2.setService calls it once the session holds everything queued before it.
     */
    public void notifyServiceReady() {
        LwpLogger.logInfoFormat("[upload] long link ready, %d uploads running", uploads.size());
    }
}

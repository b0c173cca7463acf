package unnamed;

import java.io.File;

/**
 * The HTTP media channel of the log uploads (TraceUploader): sends one file through FileUploader
 * and tells the listener the media id, or why it failed. upload sends it in one piece as a log
 * upload; uploadBySlice lets the request split it (two parallel parts above 500 KiB).
 */
public class MediaUploader {

    public static void upload(File file, MediaUploadListener listener) {
        FileUploader.uploadDirect(true, configFor(file), callbackFor(listener));
    }

    public static void uploadBySlice(File file, MediaUploadListener listener) {
        FileUploader.uploadNamedFile(configFor(file), null, callbackFor(listener));
    }

    /** FileUploader reads the local path from the config's biz name. */
    private static RequestConfig configFor(File file) {
        RequestConfig config = new RequestConfig();
        config.setBizName(file == null ? null : file.getAbsolutePath());
        config.logEnabled = true;
        return config;
    }

    private static UploadCallback5 callbackFor(final MediaUploadListener listener) {
        return new UploadCallback5() {
            @Override
            public void onProgress(long totalBytes, long uploadedBytes, RequestConfig config) {
            }

            @Override
            public void onSuccess(UploadResult2 response) {
                listener.onSuccess(response == null ? null : response.getMediaId());
            }

            @Override
            public void onFailure(ErrorCode4.UploadException exception) {
                listener.onFailure(exception == null ? null : exception.getMessage());
            }
        };
    }
}

package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The app's log upload (the developer screen's "upload logs"): the Holmes archive of the day of
 * the given time, uploaded through the client-log transport of the current LiteRPC channel.
 * (The conference log packer is ConferenceLogUploader.)
 */
public final class LogUploader {
    private static final Executor EXECUTOR = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "log-uploader");
        thread.setDaemon(true);
        return thread;
    });

    private static final Uploader2 UPLOADER = new Uploader2(HolmesArchive::createArchive, EXECUTOR, LogUploaderHolder::get);

    private LogUploader() {
    }

    public static void upload(long dayTimeMillis, UploadLogCallback callback) {
        UPLOADER.upload(dayTimeMillis, callback);
    }
}

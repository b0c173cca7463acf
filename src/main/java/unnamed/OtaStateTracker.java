/*
 * Streams a firmware image over HTTP into a file on a fresh thread for each download, calling the
 * callback with each new whole percent and then with the file or an error message. The volatile
 * running field names the one thread still allowed to report: download sets it, cancel clears it,
 * and a worker that finds it changed returns without any further callback. A newer download
 * therefore also silences an older one that is still running.
 */
package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Downloads a firmware image into a file on its own thread, reporting percent progress; cancel
 * stops the running download, which then reports nothing more.
 */
public final class OtaStateTracker implements FirmwareDownloader {
    /** Trusts the network setting's certificate beside the platform's CAs, as the app's other clients. */
    private static final okhttp3.OkHttpClient CLIENT = TrustedCertificates.apply(new okhttp3.OkHttpClient.Builder()).build();

    private volatile Thread running;

    @Override
    public void download(String url, File file, DownloadCallback callback) {
        Thread thread = new Thread(() -> run(url, file, callback), "dinger-ota-download");
        running = thread;
        thread.start();
    }

    private void run(String url, File file, DownloadCallback callback) {
        Thread self = Thread.currentThread();
        try {
            File dir = file.getParentFile();
            if (dir != null) {
                dir.mkdirs();
            }
            try (okhttp3.Response response = CLIENT.newCall(new okhttp3.Request.Builder().url(url).build()).execute()) {
                if (!response.isSuccessful() || response.body() == null) {
                    throw new java.io.IOException("HTTP " + response.code());
                }
                long total = response.body().contentLength();
                long done = 0;
                int lastPercent = -1;
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        // Checked before each write, so after cancel or a newer download at most
                        // the chunk just read is dropped and the loop stops without reporting.
                        if (running != self) {
                            return;
                        }
                        out.write(buffer, 0, n);
                        done += n;
                        // Only whole-percent changes are reported: with total 1000000, 8192 bytes
                        // done gives 0, reported once, and 1 first appears past 10000 bytes; an
                        // unknown length (-1) keeps every chunk at 0, so 0 is reported once.
                        int percent = total > 0 ? (int) (done * 100 / total) : 0;
                        if (percent != lastPercent) {
                            lastPercent = percent;
                            callback.onProgress(percent);
                        }
                    }
                }
            }
            if (running == self) {
                running = null;
                callback.onComplete(file);
            }
        } catch (Exception e) {
            // An exception that surfaces after cancel or a newer download finds running no longer
            // pointing at this thread, so it neither deletes the file nor reports an error.
            if (running == self) {
                running = null;
                file.delete();
                callback.onError(String.valueOf(e.getMessage()));
            }
        }
    }

    @Override
    public void cancel() {
        Thread thread = running;
        running = null;
        if (thread != null) {
            thread.interrupt();
        }
    }
}

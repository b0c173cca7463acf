/*
 * Writes reporting events to the Android log under one tag through a single shared instance.
 * Native errors and failed uploads go out at warning level, load statistics and successful uploads
 * at info level.
 */
package unnamed;

import android.util.Log;

/**
 * Reports Holmes' log volume, native errors and log uploads: lines in the Android log under the
 * tag "HolmesVolume".
 */
public final class VolumeReporter {
    public static final VolumeReporter INSTANCE = new VolumeReporter();
    private static final String TAG = "HolmesVolume";

    /**
     * Private, so INSTANCE is the only instance.
     */
    private VolumeReporter() {}

    public void report(String log, String errorLevel, String errorTag) {
        Log.w(TAG, "error level=" + errorLevel + " tag=" + errorTag + " log=" + log);
    }

    public void report(int fileCount, long totalBytes, long elapsedMs, boolean isTraceEnabled,
            boolean loadSuccess, boolean skipped) {
        // Writes one info line with every value; for example, 3 files, 2048 bytes and 15 ms read
        // files=3 bytes=2048 initMs=15, followed by the flags.
        Log.i(TAG, "files=" + fileCount + " bytes=" + totalBytes + " initMs=" + elapsedMs
                + " trace=" + isTraceEnabled + " native=" + loadSuccess + " skipped=" + skipped);
    }

    public void reportUploadLogsSuccess() {
        Log.i(TAG, "upload logs success");
    }

    public void reportUploadLogsFail(String code, String reason) {
        Log.w(TAG, "upload logs fail code=" + code + " reason=" + reason);
    }
}

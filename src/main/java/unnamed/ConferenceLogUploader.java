package unnamed;

import android.content.Context;
import android.os.SystemClock;

import com.selrovel.protocol.media.MediaIdEncodingException;

import java.io.File;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ConferenceLogUploader {
    /**
     * True only for a non-directory file whose name contains conferenceId; null gives false.
     */
    public static final boolean isConferenceFile(String conferenceId, File file) {
        Intrinsics.checkNotNullParameter(conferenceId, "$conferenceId");
        if (file == null) {
            return false;
        }
        File item = file.isDirectory() ? null : file;
        if (item != null) {
            String name = item.getName();
            boolean matches = false;
            if (name != null && name.contains(conferenceId)) {
                matches = true;
            }
            if (matches) {
                return true;
            }
        }
        return false;
    }

    /**
     * Packs one zip per conference id, plus Message.txt when message is non-null, into one archive;
     * returns its absolute path or null.
     */
    public static final String packLogs(LogSystem logSystem, List<String> conferenceIds, String message) {
        File logDir = logSystem.getLogDir();
        // The folder is named after SystemClock.elapsedRealtime() in milliseconds, so calls made
        // in different milliseconds use different folders.
        String packDirPath = logDir + "/logPack_" + SystemClock.elapsedRealtime();
        String messageFilePath = packDirPath + "/Message.txt";
        String zipPath = packDirPath + ".zip";
        File messageFile = new File(messageFilePath);
        File packDir = new File(packDirPath);
        File packZip = new File(zipPath);
        // An existing pack folder short-circuits and returns the zip path without checking that
        // the zip exists.
        if (packDir.exists()) {
            return packZip.getAbsolutePath();
        }
        // An empty id list or an existing Message.txt returns null and writes nothing.
        if (!messageFile.exists() && !conferenceIds.isEmpty()) {
            try {
                // File.mkdir reports failure by returning false, which this catch does not see.
                packDir.mkdir();
            } catch (Exception exception) {
                AppLogger.logThrowable("LogSystem", exception);
            }
            for (String conferenceId : conferenceIds) {
                logSystem.prepare(conferenceId, null);
                File[] logFiles = logSystem.listFiles(file -> isConferenceFile(conferenceId, file));
                String zipDirPath = logDir + "/" + LogSystem.buildFolderName(conferenceId, null, null) + "_all";
                File zipDir = new File(zipDirPath);
                File zipFile = new File(zipDirPath + ".zip");
                // An existing per-conference folder or zip is reused rather than rebuilt.
                if (!zipDir.exists() && !zipFile.exists()) {
                    try {
                        zipDir.mkdir();
                        if (logFiles != null) {
                            for (File file : logFiles) {
                                FileUtils.copyFile(file, new File(zipDir, file.getName()));
                            }
                        }
                        ZipUtils.zipFile(zipFile.getAbsolutePath(), zipDir.getAbsolutePath());
                        // The copy folder is removed after zipping, so only the .zip stays beside
                        // the logs.
                        FileUtils.deleteRecursively(zipDir);
                    } catch (Exception exception) {
                        AppLogger.logThrowable("LogSystem", exception);
                    }
                }
                FileUtils.copyFile(zipFile, new File(packDir, zipFile.getName()));
            }
            try {
                // With a null message the pack holds only the conference zips.
                if (message != null) {
                    FileUtils.writeText(messageFile.getAbsolutePath(), message, false);
                    FileUtils.copyFile(messageFile, new File(packDir, messageFile.getName()));
                }
                ZipUtils.zipFile(packZip.getAbsolutePath(), packDir.getAbsolutePath());
                FileUtils.deleteRecursively(packDir);
            } catch (Exception exception) {
                AppLogger.logThrowable("LogSystem", exception);
            }
            // Returns the path only if the zip exists on disk, otherwise null.
            return (packZip.exists() ? packZip : null) != null ? packZip.getAbsolutePath() : null;
        } else {
            return null;
        }
    }

    public static final void uploadLogs(@NonNull Context context, @NonNull List<String> conferenceIds, @Nullable String message,
            @NonNull LogSystem.UploadCallback callback) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(conferenceIds, "conferenceIds");
        Intrinsics.checkNotNullParameter(callback, "uploader");
        // Packing and upload run in a task posted via MainThread.post, not on the caller's stack.
        MainThread.post(() -> uploadPackedLogs(context, conferenceIds, message, callback));
    }

    public static final void uploadPackedLogs(Context context, List<String> conferenceIds, String message, LogSystem.UploadCallback callback) {
        Intrinsics.checkNotNullParameter(context, "$context");
        Intrinsics.checkNotNullParameter(conferenceIds, "$conferenceIds");
        Intrinsics.checkNotNullParameter(callback, "$uploader");
        LogSystem logSystem = LogSystem.getInstance(context);
        Intrinsics.checkNotNullExpressionValue(logSystem, "getInstance(context)");
        String logZip = packLogs(logSystem, conferenceIds, message);
        // Nothing packed means no upload, and the callback is never called.
        if (logZip == null || logZip.length() == 0) {
            return;
        }
        UploadParams params = new UploadParams();
        params.filePath = logZip;
        params.bizType = "mozi_conf";
        UploadClient.getInstance().upload(params, new ResultCallback22<UploadResult>() {
            @Override
            public void onSuccess(@Nullable UploadResult uploadResult) {
                // A null result ends here without calling the callback.
                if (uploadResult == null) {
                    return;
                }
                String mediaId = uploadResult.getMediaId();
                LogSystem.UploadCallback uploadCallback = callback;
                LogSystem.UploadedLog uploadedLog = new LogSystem.UploadedLog();
                uploadedLog.mediaId = mediaId;
                try {
                    // mediaId already holds the raw id, so a normalize failure still reports it.
                    uploadedLog.mediaId = MediaIdCodec.normalize(mediaId);
                } catch (MediaIdEncodingException e) {
                    AppLogger.logThrowable("LogSystem", e);
                }
                uploadCallback.onResult(uploadedLog, null);
            }

            @Override
            public void onFailure(int code, @NonNull String str) {
                Intrinsics.checkNotNullParameter(str, "s");
                callback.onResult(null, str);
            }

            @Override
            public void onProgress(long current, long total, int percent) {
            }
        });
    }
}

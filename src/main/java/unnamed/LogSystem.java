package unnamed;

import android.content.Context;

import java.io.File;
import java.io.FileFilter;
import java.util.Collections;

import owt.base.log.WebrtcLogSystem;

/**
 * The conference logs (the media SDK's "webrtc_logs" folder, one "<conference>_<name>"
 * folder per room, zipped when the room ends) as the log upload reads them. notifyConference
 * answers the server's ops event for a conference: its logs are packed and uploaded.
 */
public class LogSystem {
    public static final String TAG = "LogSystem";
    private static volatile LogSystem instance;

    private final Context context;
    private final File logDir;

    /** The uploaded pack's media id. */
    public static class UploadedLog {
        public String mediaId;
    }

    public interface UploadCallback {
        void onResult(UploadedLog log, String error);
    }

    private LogSystem(Context context) {
        this.context = context;
        this.logDir = new File(context.getFilesDir(), "webrtc_logs");
    }

    public static LogSystem getInstance(Context context) {
        if (instance == null) {
            synchronized (LogSystem.class) {
                if (instance == null) {
                    instance = new LogSystem(context.getApplicationContext() != null
                            ? context.getApplicationContext() : context);
                }
            }
        }
        return instance;
    }

    /** "<conference>_<name>_<suffix>", leaving out the null parts. */
    public static String buildFolderName(String conferenceId, String name, String suffix) {
        StringBuilder builder = new StringBuilder(String.valueOf(conferenceId));
        if (name != null) {
            builder.append('_').append(name);
        }
        if (suffix != null) {
            builder.append('_').append(suffix);
        }
        return builder.toString();
    }

    public File getLogDir() {
        return logDir;
    }

    public File[] listFiles(FileFilter filter) {
        return logDir.listFiles(filter);
    }

    /** Zips each log folder of the conference (of the named room, or all with a null name) that has no zip yet. */
    public void prepare(String conferenceId, String name) {
        String prefix = buildFolderName(conferenceId, name, null);
        File[] dirs = logDir.listFiles(File::isDirectory);
        if (dirs == null) {
            return;
        }
        for (File dir : dirs) {
            String folder = dir.getName();
            boolean ours = name != null ? folder.equals(prefix) : folder.startsWith(prefix + "_");
            if (ours && !new File(logDir, folder + ".zip").exists()) {
                WebrtcLogSystem.getInstance(context).zipLog(conferenceId, folder.substring(conferenceId.length() + 1));
            }
        }
    }

    public void notifyConference(String conferenceId, UploadCallback callback) {
        AppLogger.info(TAG, "upload logs of conference " + conferenceId);
        ConferenceLogUploader.uploadLogs(context, Collections.singletonList(conferenceId), null, callback);
    }
}

package owt.base.log;

import android.content.Context;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The media SDK's log files: each conference writes its log into its own folder under
 * the app's files ("webrtc_logs/<room>_<name>"); when the room ends the folder is zipped beside it
 * (<room>_<name>.zip) for the log upload. Process logging is paused while a room's logs are zipped.
 */
public final class WebrtcLogSystem {
    private static final String TAG = "WebrtcLogSystem";
    private static volatile WebrtcLogSystem instance;

    private final File root;
    private volatile boolean processLogging = true;

    private WebrtcLogSystem(Context context) {
        this.root = new File(context.getFilesDir(), "webrtc_logs");
    }

    public static WebrtcLogSystem getInstance(Context context) {
        if (instance == null) {
            synchronized (WebrtcLogSystem.class) {
                if (instance == null) {
                    instance = new WebrtcLogSystem(context.getApplicationContext() != null
                            ? context.getApplicationContext() : context);
                }
            }
        }
        return instance;
    }

    /** The room's log folder, made if missing; null when it cannot be made. */
    public File generateLogDir(String roomId, String name) {
        File dir = new File(root, roomId + "_" + name);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            OwtLog.e(TAG, "cannot make log dir " + dir);
            return null;
        }
        return dir;
    }

    public void stopProcessLogging() {
        processLogging = false;
    }

    public void resumeProcessLogging() {
        processLogging = true;
    }

    /** Zips the room's log folder; a room without logs gives no zip. */
    public File zipLog(String roomId, String name) {
        File dir = new File(root, roomId + "_" + name);
        File[] files = dir.listFiles();
        if (files == null || files.length == 0) {
            return null;
        }
        File zip = new File(root, roomId + "_" + name + ".zip");
        byte[] buffer = new byte[8192];
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            for (File file : files) {
                if (!file.isFile()) {
                    continue;
                }
                out.putNextEntry(new ZipEntry(file.getName()));
                try (InputStream in = new FileInputStream(file)) {
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                    }
                }
                out.closeEntry();
            }
        } catch (IOException e) {
            OwtLog.e(TAG, "zip " + dir + " failed: " + e.getMessage());
            return null;
        }
        return zip;
    }
}

package unnamed;

import android.content.res.AssetManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Whole-file UTF-8 text reads and writes (also read by device's DeviceUtils and infra's
 * SensitiveAppStateMonitor): an asset's text (McsConfig2's mcs_config.json) and a file's text
 * (read, readFile and readText are the callers' names for the same read). Reads give null when the
 * file is missing or unreadable; failures are logged, not thrown.
 */
public final class FileIo {
    private static final String TAG = "FileIo";

    private FileIo() {
    }

    public static String readAsset(AssetManager assets, String name) {
        if (assets == null || name == null) {
            return null;
        }
        try (InputStream in = assets.open(name)) {
            return readAll(in);
        } catch (IOException e) {
            AppLogger.error(TAG, "read asset " + name + " failed " + e);
            return null;
        }
    }

    public static String read(File file) {
        if (file == null || !file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            return readAll(in);
        } catch (IOException e) {
            AppLogger.error(TAG, "read " + file + " failed " + e);
            return null;
        }
    }

    public static String readFile(File file) {
        return read(file);
    }

    public static String readText(File file) {
        return read(file);
    }

    /** Replaces the file's content with text (null writes an empty file); false on failure. */
    public static boolean write(File file, String text) {
        if (file == null) {
            return false;
        }
        try (OutputStream out = new FileOutputStream(file)) {
            out.write((text == null ? "" : text).getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            AppLogger.error(TAG, "write " + file + " failed " + e);
            return false;
        }
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}

/* Stand-in for the AMap location SDK's support layer (com.amap.location.support), which no registry serves. */
package com.amap.location.support.util;

import com.amap.location.support.AmapContext;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public final class FileUtils {
    private FileUtils() {
    }

    /** The SDK's directory under the app's files. */
    public static String getInnerStoragePath() {
        File dir = new File(AmapContext.getContext().getFilesDir(), "amaplocation");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /** The SDK's directory under the app's external files (the inner one when there is none). */
    public static String getExternalStoragePath() {
        File ext = AmapContext.getContext().getExternalFilesDir(null);
        if (ext == null) {
            return getInnerStoragePath();
        }
        File dir = new File(ext, "amaplocation");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /** The file's text, lines joined by '\n'; null when it cannot be read. */
    public static String readString(File file) {
        StringBuilder sb = new StringBuilder();
        try {
            for (String line : readLines(file)) {
                if (sb.length() > 0) {
                    sb.append('\n');
                }
                sb.append(line);
            }
        } catch (IOException e) {
            return null;
        }
        return sb.toString();
    }

    public static List<String> readLines(File file) throws IOException {
        List<String> lines = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                lines.add(line);
            }
        }
        return lines;
    }

    /** Unpacks the zip into dir (emptied first when clean); entries leaving dir are skipped. */
    public static void unZipFolder(String zipPath, String dir, boolean clean) throws IOException {
        File target = new File(dir);
        if (clean) {
            delete(target);
        }
        target.mkdirs();
        String root = target.getCanonicalPath() + File.separator;
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zipPath))) {
            ZipEntry entry;
            byte[] buf = new byte[8192];
            while ((entry = in.getNextEntry()) != null) {
                File out = new File(target, entry.getName());
                if (!out.getCanonicalPath().startsWith(root)) {
                    continue;
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                out.getParentFile().mkdirs();
                try (OutputStream os = new FileOutputStream(out)) {
                    int n;
                    while ((n = in.read(buf)) > 0) {
                        os.write(buf, 0, n);
                    }
                }
            }
        }
    }

    private static void delete(File f) {
        File[] children = f.listFiles();
        if (children != null) {
            for (File c : children) {
                delete(c);
            }
        }
        f.delete();
    }
}

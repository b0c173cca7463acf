package unnamed;

import java.io.File;

/**
 * Log directory helpers of Holmes' volume report.
 */
public final class LogFileUtils {
    private LogFileUtils() {
    }

    /**
     * The files directly in dir whose name ends with suffix ("" takes all); null when dir is not a
     * directory.
     */
    public static File[] listLogFiles(String dir, String suffix) {
        if (dir == null || dir.isEmpty()) {
            return null;
        }
        return new File(dir).listFiles(file -> file.isFile() && file.getName().endsWith(suffix));
    }

    /**
     * Total size in bytes of the files under dir, subdirectories included; 0 for no directory.
     */
    public static long getTotalSize(String dir) {
        return dir == null || dir.isEmpty() ? 0L : sizeOf(new File(dir));
    }

    private static long sizeOf(File file) {
        if (file.isFile()) {
            return file.length();
        }
        long total = 0L;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                total += sizeOf(child);
            }
        }
        return total;
    }
}

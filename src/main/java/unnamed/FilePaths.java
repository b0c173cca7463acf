package unnamed;

import java.io.File;

/**
 * Joins a directory and a file name into one path (LogUploader2 names the log file it uploads so).
 */
public final class FilePaths {
    private FilePaths() {
    }

    public static String join(String dir, String name) {
        return new File(dir, name).getPath();
    }
}

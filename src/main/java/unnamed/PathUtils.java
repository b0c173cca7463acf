package unnamed;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Objects;
import androidx.annotation.NonNull;

/**
 * Utility class.
 */
public final class PathUtils {
    @NonNull
    public static final PathUtils INSTANCE = new PathUtils(0);
    public static final Path EMPTY_PATH = Paths.get("");
    public static final Path PARENT_PATH = Paths.get("..");

    public PathUtils() {
    }

    /**
     * Get path of [path] relative to [base].
     */
    @NonNull
    public final Path relativePath(@NonNull Path path, @NonNull Path base) {
        // Both paths are normalized first, so "a/./b" equals "a/b" and leading ".." segments can
        // be counted.
        Path nbase = base.normalize();
        Path npath = path.normalize();
        // Path.relativize throws IllegalArgumentException when one path has a root and the other
        // does not.
        Path r = nbase.relativize(npath);

        // Every leading ".." of the base must be matched by a ".." in the path
        int min = Math.min(nbase.getNameCount(), npath.getNameCount());
        for (int i = 0; i < min; i++) {
            if (!Objects.equals(nbase.getName(i), PARENT_PATH)) {
                break;
            }
            if (!Objects.equals(npath.getName(i), PARENT_PATH)) {
                throw new IllegalArgumentException("Unable to compute relative path");
            }
        }

        // An empty base with a different path keeps the normalized path itself
        if (npath.equals(nbase) || !nbase.equals(EMPTY_PATH)) {
            String rString = r.toString();
            String separator = r.getFileSystem().getSeparator();
            // When the relativized text carries the separator as an affix, that many characters
            // are cut off and the path is rebuilt on the same file system.
            if (kotlin.text.StringsKt.endsWith(rString, separator, false)) {
                npath = r.getFileSystem().getPath(kotlin.text.StringsKt.dropLast(rString, r.getFileSystem().getSeparator().length()));
            } else {
                npath = r;
            }
        }

        return npath;
    }

    public PathUtils(int marker) {
    }
}

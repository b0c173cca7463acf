package unnamed;

import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.statistics.Statistics;

/**
 * Counts each native library load that NativeLibraryLoader makes, by its outcome ("success",
 * "success_degrade", "success_split", "failed_split", "failed_degrade", "no_context"), in the
 * Doraemon STATISTICS artifact (module "NativeLibrary", the outcome as the point, the library as
 * the argument).
 */
public final class LoadReporter {
    public static final String MODULE = "NativeLibrary";

    private LoadReporter() {
    }

    public static void report(String libName, String result) {
        ((Statistics) Doraemon.getArtifact("STATISTICS")).commitCountEvent(MODULE, result, libName, 1);
    }
}

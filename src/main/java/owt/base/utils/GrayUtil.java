package owt.base.utils;

import owt.base.OwtSessionConfig;

/**
 * The session's gray switches that the capture and filter code reads: each is off without a
 * session config.
 */
public final class GrayUtil {
    private GrayUtil() {
    }

    /** The reworked camera path (camera2 session rotation, mirroring, effect order). */
    public static boolean applyCamera2Refactor(OwtSessionConfig config) {
        return config != null && config.getProperty(OwtSessionConfig.GrayKey.APPLY_CAMERA2_REFACTOR);
    }

    /** Per-frame filter timing and the device attributes sent with the join. */
    public static boolean enableVideoFilterPerformanceRule(OwtSessionConfig config) {
        return config != null && config.getProperty(OwtSessionConfig.GrayKey.ENABLE_VIDEO_FILTER_PERFORMANCE_RULE);
    }
}

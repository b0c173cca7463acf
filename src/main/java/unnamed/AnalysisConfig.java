/*
 * Holds fixed build constants: debug off, analysis package name, build type.
 */
package unnamed;

public final class AnalysisConfig {
    public static final boolean IS_DEBUG = false;

    public static final String ANALYSIS_PACKAGE = "com.alibaba.analysis";

    public static final String BUILD_TYPE = "release";
}

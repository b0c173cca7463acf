/*
 * Compile-time constants that describe an SDK build. Because they are inlined into calling
 * classes, changing them requires recompiling those callers.
 */
package unnamed;

public final class SdkInfo {
    public static final String PACKAGE_NAME = "com.alipay.sdk";
    public static final String BUILD_TYPE = "release";
    public static final String SDK_NAME = "alipaySdk";
    public static final String GIT_REVISION = "7a055d1-dirty";
    public static final String VERSION_NAME = "15.8.42";
    public static final String SDK_IDENTIFIER = "h.a.3.8.42";
    public static final boolean DEBUG_ENABLED = false;
}

/*
 * Build-time constants: a release build, debugging off, and its package name.
 */
package unnamed;

public final class BuildConfig4 {
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String PACKAGE_NAME = "com.alibaba.android.mozisdk";
}

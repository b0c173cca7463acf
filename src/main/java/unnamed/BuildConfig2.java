/*
 * Holds compile-time build constants: a release, non-debug build with no flavor, plus -1 and
 * empty-string defaults for callers to use.
 */
package unnamed;

public final class BuildConfig2 {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.alibaba.multimedia";
  @Deprecated
  public static final String DEPRECATED_APPLICATION_ID = "com.alibaba.multimedia";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int DEFAULT_INT = -1;
  public static final String DEFAULT_STRING = "";
}

/*
 * Build constants for a release build with DEBUG off; LEGACY_APPLICATION_ID holds the same value
 * as APPLICATION_ID.
 */
package unnamed;

public final class BuildConfig3 {
  public static final String APPLICATION_ID = "com.alibaba.android.dingtalk.iconfont";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = -1;
  public static final String VERSION_NAME = "";
  public static final boolean DEBUG = false;

  @Deprecated
  public static final String LEGACY_APPLICATION_ID = "com.alibaba.android.dingtalk.iconfont";
}

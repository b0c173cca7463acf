package unnamed;

public final class BuildConfig {
    public static final boolean DEBUG_ENABLED = false;
    public static final String BUILD_TYPE = "release";
    public static final String PACKAGE_NAME = "com.alibaba.dingtalk.holmes";
}

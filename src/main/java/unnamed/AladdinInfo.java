package unnamed;

/**
 * What AladdinClient tells the route-lookup library about this client: the library version it was
 * written against and the platform code of Android.
 */
public final class AladdinInfo {
    public static final String SDK_VERSION = "1.0.0";
    public static final int PLATFORM_CODE = 2;

    private AladdinInfo() {
    }
}

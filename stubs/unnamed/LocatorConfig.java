/* Stand-in for a class of the AMap location SDK that no registry serves.
 * The network locator's settings (ages in ms, nearby tiers in m); these are its defaults. */
package unnamed;

public final class LocatorConfig {
    private LocatorConfig() {
    }

    public static boolean enabled = true;
    public static long cellMaxAge = 30_000L;
    public static int wifiMaxAge = 30_000;
    public static int nearbyTier1 = 100;
    public static int nearbyTier2 = 300;
    public static int nearbyTier3 = 1000;
}

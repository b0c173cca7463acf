/* Stand-in for a class of the AMap location SDK that no registry serves.
 * The discern run's settings; the cloud config "VALoc" overrides these defaults. */
package unnamed;

public final class DiscernConfig {
    private DiscernConfig() {
    }

    public static int timeoutSeconds = 10;
    public static boolean testMode = false;
    public static String[] apps = new String[0];
}

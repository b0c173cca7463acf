/* Stand-in for a class of the AMap location SDK that no registry serves.
 * The GNSS model settings the SDK's cloud config fills in; these are its defaults. */
package unnamed;

public final class ModelConfig {
    private ModelConfig() {
    }

    /** Where the SDK's models and model fences are fetched from (none here). */
    public static String MODEL_URL = "";
    public static String FENCE_URL = "";
    public static String MODEL_SUBDIR = "v1";
    /** 0: no model, 1: the bundled model. */
    public static int loadType;
    public static boolean enabled;
    public static String algorithm = "spp";
    public static int algorithmType;
    public static int driftMode;
    public static int reportLevel;
    public static long minRequestIntervalMillis = 1000L;
    public static long staleThresholdMillis = 3000L;
}

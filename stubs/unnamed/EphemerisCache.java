/* Stand-in for a class of the AMap location SDK that no registry serves. */
package unnamed;

/** The last satellite ephemeris the SDK received. */
public final class EphemerisCache {
    private EphemerisCache() {
    }

    public static volatile String ephemeris;
}

/* Stand-in for a class of the AMap location SDK that no registry serves. */
package unnamed;

/** The SDK's feature switches; off unless its cloud config turns them on. */
public final class FeatureFlags7 {
    private FeatureFlags7() {
    }

    public static volatile boolean fpsSensorEnabled;
}

/*
 * Two mutable static boolean flags, both false until assigned.
 */
package unnamed;

public class FeatureFlags4 {
    public static boolean featureEnabled;
    public static boolean featureOverride;
}

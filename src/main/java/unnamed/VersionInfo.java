/*
 * Returns a fixed version string written into the code.
 */
package unnamed;

public class VersionInfo {
    public static String getVersion() {
        return "5.0.8.56";
    }
}

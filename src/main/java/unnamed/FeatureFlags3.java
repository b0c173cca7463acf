/*
 * Holds one process-wide boolean flag, read and written through static methods.
 */
package unnamed;

@Deprecated
public class FeatureFlags3 {
  public static boolean enabled;

  public static void setEnabled(boolean value) {
    enabled = value;
  }

  public static boolean isEnabled() {
    return enabled;
  }
}

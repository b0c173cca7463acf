/*
 * Stores defaultValue as a string under key in params, then returns the switch value read for
 * switchKey.
 */
package unnamed;

import java.util.Map;

public final class MapBoolHelper {
  public static boolean putBoolean(boolean defaultValue, Map params, String key, String switchKey, boolean shouldThrow){
    boolean value;
    String str = LwpSwitch.toEnabledString(defaultValue);
    params.put(key, str);
    value = LwpSwitch.readGeneralBoolean(switchKey, shouldThrow);
    return value;
  }
}

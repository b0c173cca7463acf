/*
 * Deprecated static wrapper passing a Properties object straight to PropertyUtils.apply.
 */
package unnamed;

import java.util.Properties;

@Deprecated
public class LegacyPropertiesHelper {
    public static void applyProperties(Properties properties) {
        PropertyUtils.apply(properties);
    }
}

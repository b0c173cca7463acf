/*
 * Declares a configuration group whose extensions key yields a list of ConfigExtension entries.
 */
package unnamed;

import java.util.List;

@ConfigName("configExtension")
public interface ConfigExtensions {
    @ConfigKey("extensions")
    List<ConfigExtension> extensions();
}

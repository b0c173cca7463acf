/*
 * Supplies style and font resources, each as a map keyed by string.
 */
package unnamed;

import java.util.Map;

public interface StyleResourceProvider {
    Map<String, ConfigResult> getStyles();

    Map<String, FontResource> getFonts();
}

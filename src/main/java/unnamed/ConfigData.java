package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The settings a ConfigProvider hands out: values by key.
 */
public class ConfigData {
    public final Map<String, String> values = new HashMap<>();
}

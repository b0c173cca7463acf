package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The room's media config as the client joined with it: the config text parsed once;
 * the audio 3A, network monitor and statistics settings are read from it. Text that is no JSON
 * object gives no config.
 */
public class ConfigUpdateEvent {
    private final JSONObject config;

    public ConfigUpdateEvent(String configText) {
        JSONObject parsed = null;
        if (configText != null && !configText.isEmpty()) {
            try {
                parsed = new JSONObject(configText);
            } catch (JSONException e) {
                parsed = null;
            }
        }
        this.config = parsed;
    }

    public JSONObject getConfig() {
        return config;
    }
}

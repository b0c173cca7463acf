package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The P2P call's engine config text: normalize gives the config as one JSON object's
 * text ("{}" for none); withPlayOutDelay adds the play-out delay switch under its gray key's
 * lower-case name, as the engine's gray switches are named.
 */
public final class ConfigCodec {
    public static final String PLAY_OUT_DELAY_KEY = "enable_p2p_play_out_delay";

    private ConfigCodec() {
    }

    public static String normalize(String config) {
        if (config == null || config.trim().isEmpty()) {
            return "{}";
        }
        try {
            return new JSONObject(config).toString();
        } catch (JSONException e) {
            return config.trim();
        }
    }

    public static String withPlayOutDelay(String config) {
        try {
            JSONObject json = new JSONObject(normalize(config));
            json.put(PLAY_OUT_DELAY_KEY, true);
            return json.toString();
        } catch (JSONException e) {
            return config;
        }
    }
}

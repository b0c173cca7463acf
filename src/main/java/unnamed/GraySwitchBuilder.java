package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The gray switches a page asks for through internal.util.graySwitchLemon: the switch named by
 * the request's "key", read from the app's switch store (SwitchConfig2), with the request's
 * "default" when the store has none. The answer maps the key to its value.
 */
public final class GraySwitchBuilder {
    private GraySwitchBuilder() {
    }

    public static JSONObject build(JSONObject params) {
        String key = params.optString(InternalUtilPlugin.KEY_GRAY_KEY);
        boolean value = SwitchConfig2.INSTANCE.getBoolean(key, params.optBoolean(InternalUtilPlugin.DEFAULT_KEY, false));
        try {
            return new JSONObject().put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}

/* Stand-in for a class of the AMap location SDK that no registry serves.
 * What one discern step (or the whole discern run) found: code 0 = nothing found. */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class DiscernResult {
    public int code;
    public String message = "";

    public String getMessage() {
        return message;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("code", code);
            json.put("message", message);
        } catch (JSONException e) {
            // keys and values are plain
        }
        return json;
    }
}

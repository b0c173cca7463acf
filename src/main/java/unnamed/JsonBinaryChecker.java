/*
 * Searches a parsed org.json tree for any byte[] value, going depth-first through arrays and
 * objects at any nesting level. isBinaryPayload is only an entry point to that search.
 */
package unnamed;

import java.util.Iterator;
import java.util.logging.Level;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonBinaryChecker {
    public static final java.util.logging.Logger LOG = java.util.logging.Logger.getLogger(JsonBinaryChecker.class.getName());

    public static boolean containsBytes(Object node) {
        if (node == null) {
            return false;
        }
        if (node instanceof byte[]) {
            return true;
        }
        // Nested JSONArray and JSONObject values are searched by recursion, so depth is bounded
        // only by the call stack.
        if (node instanceof JSONArray) {
            JSONArray jSONArray = (JSONArray) node;
            int length = jSONArray.length();
            for (int i = 0; i < length; i++) {
                Object item;
                try {
                    // A JSON null slot becomes Java null, which the null check at the top turns
                    // into false.
                    item = jSONArray.isNull(i) ? null : jSONArray.get(i);
                } catch (JSONException e) {
                    LOG.log(Level.WARNING, "An error occured while retrieving data from JSONArray", e);
                    // A read error ends the whole search with false, even if later elements would
                    // have held bytes.
                    return false;
                }
                if (containsBytes(item)) {
                    return true;
                }
            }
        } else if (node instanceof JSONObject) {
            JSONObject jSONObject = (JSONObject) node;
            Iterator<String> itKeys = jSONObject.keys();
            while (itKeys.hasNext()) {
                String key = itKeys.next();
                Object value;
                try {
                    value = jSONObject.get(key);
                } catch (JSONException e) {
                    LOG.log(Level.WARNING, "An error occured while retrieving data from JSONObject", e);
                    return false;
                }
                if (containsBytes(value)) {
                    return true;
                }
            }
        }
        // Example: {"a":[1, byte[]]} returns true through the array branch; strings, numbers and
        // other leaf types fall through to false.
        return false;
    }

    public static boolean isBinaryPayload(Object node) {
        return containsBytes(node);
    }
}

/*
 * Base for objects backed by the JSONObject passed at construction. Subclasses supply isValid and
 * parse, and version is never set here.
 */
package unnamed;

import org.json.JSONObject;

public abstract class JsonBean {
    public int version;
    public JSONObject json;

    public JsonBean(JSONObject src) {
        this.json = src;
    }

    public JSONObject getJson() {
        return this.json;
    }

    public abstract boolean isValid();

    public abstract void parse(JSONObject source);
}

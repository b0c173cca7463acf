/*
 * Links nodes from a root down to a key and renders the chain as a path string. toString builds it
 * from the parent's path and caches it. The root gives "$", Integer keys append "[n]" and other
 * keys append ".key", so root then "items" then 0 gives "$.items[0]".
 */
package unnamed;

import java.lang.reflect.Type;

public class JsonPath {
    public final JsonPath parent;
    public final Object key;
    public Object value;

    public Type type;

    public JsonPath(JsonPath parent, Object value, Object key) {
        this.parent = parent;
        this.value = value;
        this.key = key;
    }

    public transient String path;

    @Override
    public String toString() {
        if (path == null) {
            if (parent == null) {
                path = "$";
            } else if (key instanceof Integer) {
                path = parent.toString() + "[" + key + "]";
            } else {
                path = parent.toString() + "." + key;
            }
        }
        return path;
    }

}

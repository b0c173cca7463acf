package unnamed;

/**
 * JsonWriter's nesting context (fastjson keeps its own JSONStreamContext
 * package-private): the enclosing context and where the writer stands in this object or array
 * (1001 object start, 1002 after a key, 1003 after a value, 1004 array start, 1005 after an
 * element).
 */
public class JsonContext {
    public final JsonContext parent;
    public int state;

    public JsonContext(JsonContext parent, int state) {
        this.parent = parent;
        this.state = state;
    }
}

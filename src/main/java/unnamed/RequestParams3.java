/*
 * Mutable holder for a request key and Integer values; priority and timeout are set through
 * setters that return this for chaining, extras starts null, and both static fields are shared and
 * writable.
 */
package unnamed;

import java.util.Map;

public class RequestParams3 {
    public String key;
    public Integer[] values;

    public int priority;
    public int timeout;
    public Map<Integer, Integer> extras;

    public static int DEFAULT_FLAGS = 1;
    public static int sCount = 0;

    public RequestParams3(String key, Integer[] values) {
        this.key = key;
        this.values = values;
    }

    public RequestParams3 setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public RequestParams3 setTimeout(int timeout) {
        this.timeout = timeout;
        return this;
    }
}

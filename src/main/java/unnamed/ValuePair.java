package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/** Two values (a key and its value, an error's code and message, a range's ends). */
public final class ValuePair<A, B> {
    public final A first;
    public final B second;

    public ValuePair(A first, B second) {
        this.first = first;
        this.second = second;
    }

    /** The pairs as a map of text, in their order; a null value stays null. */
    @SafeVarargs
    public static Map<String, String> toMap(ValuePair<String, ?>... pairs) {
        Map<String, String> map = new LinkedHashMap<>();
        for (ValuePair<String, ?> pair : pairs) {
            map.put(pair.first, pair.second == null ? null : String.valueOf(pair.second));
        }
        return map;
    }
}

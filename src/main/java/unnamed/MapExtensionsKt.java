package unnamed;

import java.util.Map;

public final class MapExtensionsKt {
    @SinceVersion(version = "1.2")
    @Inline
    public static final <K, V> V getOrDefaultValue(Map<? extends K, ? extends V> map, K k, V v) {
        bn5.p(map, "<this>");
        // Returns v only when k is absent; a key mapped to null gives null.
        return (V) ((Map<Object, Object>) map).getOrDefault(k, v);
    }

    @SinceVersion(version = "1.2")
    @Inline
    public static final <K, V> boolean removeEntry(Map<? extends K, ? extends V> map, K k, V v) {
        bn5.p(map, "<this>");
        // Removes only when k currently maps to a value equal to v.
        return ((Map<Object, Object>) TypeCasts.asMutableMap(map)).remove(k, v);
    }
}

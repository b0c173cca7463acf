/*
 * Map helpers that check the receiver is not null, widen the variance-typed map to Object keys and
 * values, then call Map.getOrDefault or the two-argument Map.remove.
 */
package unnamed;

import java.util.Map;
import kotlin.SinceKotlin;
import kotlin.jvm.internal.Intrinsics;

public final class MapExtensionsKt {
    @SinceKotlin(version = "1.2")
    @kotlin.internal.InlineOnly
    public static final <K, V> V getOrDefaultValue(Map<? extends K, ? extends V> map, K k, V v) {
        Intrinsics.checkNotNullParameter(map, "<this>");
        return (V) ((Map<Object, Object>) map).getOrDefault(k, v);
    }

    @SinceKotlin(version = "1.2")
    @kotlin.internal.InlineOnly
    public static final <K, V> boolean removeEntry(Map<? extends K, ? extends V> map, K k, V v) {
        Intrinsics.checkNotNullParameter(map, "<this>");
        // asMutableMap rejects a map marked as read-only before the cast, so removal is attempted
        // only on maps it accepts.
        return ((Map<Object, Object>) kotlin.jvm.internal.TypeIntrinsics.asMutableMap(map)).remove(k, v);
    }
}

package unnamed;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;
import com.squareup.wire.internal.Internal;

import java.util.List;
import java.util.Map;

/**
 * The JVM half of ProtoInternalKt's members: the Wire 4 runtime's
 * {@code com.squareup.wire.internal.Internal} helpers of its InternalJvm.kt part.
 */
final class ProtoInternalJvm {
    private ProtoInternalJvm() {
    }

    /** The enum's constant with value 0, or null when it has none. */
    static <E extends WireEnum> E newInstanceOf(Class<E> type) {
        return Internal.getIdentityOrNull(type);
    }

    /** Redacts the list's elements in place. */
    static <T> void sortList(List<T> list, ProtoAdapter<T> adapter) {
        Internal.redactElements(list, adapter);
    }

    /** Redacts the map's values in place. */
    static <T> void sortMap(Map<?, T> map, ProtoAdapter<T> adapter) {
        Internal.redactElements(map, adapter);
    }
}

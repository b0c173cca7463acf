/*
 * Map type descriptor named kotlin.collections.LinkedHashMap, built from the given key and value
 * descriptors, both of which must be non-null.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import androidx.annotation.NonNull;

public final class LinkedHashMapTypeDescriptor extends MapTypeDescriptor {
    public LinkedHashMapTypeDescriptor(@NonNull Dispatcher2 keyDesc, @NonNull Dispatcher2 valueDesc) {
        super("kotlin.collections.LinkedHashMap", keyDesc, valueDesc, null);
        Intrinsics.checkNotNullParameter(keyDesc, "keyDesc");
        Intrinsics.checkNotNullParameter(valueDesc, "valueDesc");
    }
}

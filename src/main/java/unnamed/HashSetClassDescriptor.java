/*
 * Describes a collection of the given element descriptor under the serial name
 * kotlin.collections.HashSet, rejecting a null element descriptor.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class HashSetClassDescriptor extends CollectionDescriptor {
    public HashSetClassDescriptor(@NotNull Dispatcher2 elementDesc) {
        super(elementDesc, null);
        Intrinsics.checkNotNullParameter(elementDesc, "elementDesc");
    }

    @Override
    @NotNull
    public String serialName() {
        return "kotlin.collections.HashSet";
    }
}

/*
 * Collection descriptor built from the element descriptor elementDesc; its reported type name is
 * kotlin.collections.LinkedHashSet.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class LinkedHashSetDescriptor extends CollectionLikeDescriptor {
    public LinkedHashSetDescriptor(@NotNull Dispatcher2 elementDesc) {
        super(elementDesc, null);
        Intrinsics.checkNotNullParameter(elementDesc, "elementDesc");
    }

    @Override
    @NotNull
    public String getTypeName() {
        return "kotlin.collections.LinkedHashSet";
    }
}

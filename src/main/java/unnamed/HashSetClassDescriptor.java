package unnamed;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class HashSetClassDescriptor extends CollectionDescriptor {
    public HashSetClassDescriptor(@NotNull Dispatcher2 elementDesc) {
        // A null elementDesc fails here, before it reaches the superclass.
        Intrinsics.checkNotNullParameter(elementDesc, "elementDesc");
        super(elementDesc, null);
    }

    @Override
    @NotNull
    public String serialName() {
        // This fixed string is the serial name reported for every element type.
        return "kotlin.collections.HashSet";
    }
}

package unnamed;

import java.util.Iterator;
import kotlin.jvm.internal.Intrinsics;

public final class ArrayIteratorsKt {
    @ye8
    public static final <T> Iterator<T> iterator(@ye8 T[] array) {
        // Checks the argument, named "array", before the iterator is created.
        Intrinsics.checkNotNullParameter(array, "array");
        return new cp<>(array);
    }
}

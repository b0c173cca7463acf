package unnamed;

import java.util.Iterator;

public final class ArrayIteratorsKt {
    @ye8
    public static final <T> Iterator<T> iterator(@ye8 T[] array) {
        // Checks the argument, named "array", before the iterator is created.
        bn5.p(array, "array");
        return new cp<>(array);
    }
}

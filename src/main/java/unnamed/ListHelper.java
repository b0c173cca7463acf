package unnamed;

import java.util.List;

/** Kotlin's listOf(vararg) under the name the callers use. */
public final class ListHelper {
    private ListHelper() {
    }

    @SafeVarargs
    public static <T> List<T> listOf(T... elements) {
        return kotlin.collections.CollectionsKt.listOf(elements);
    }
}

package unnamed;

import java.util.Collection;

/** Kotlin's MutableCollection.addAll(Iterable) under the name the callers use. */
public final class CollectionAppender {
    private CollectionAppender() {
    }

    public static <T> boolean addAll(Collection<? super T> target, Iterable<? extends T> elements) {
        return kotlin.collections.CollectionsKt.addAll(target, elements);
    }
}

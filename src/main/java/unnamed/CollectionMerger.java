/*
 * Reducer that passes both collections to ArrayOps.addAll and returns the first argument itself
 * rather than a new collection. INSTANCE is the shared instance.
 */
package unnamed;

import java.util.Collection;

public final class CollectionMerger implements java.util.function.BinaryOperator {
    /**
     * @noinspection unused
     */
    public static final CollectionMerger INSTANCE = new CollectionMerger();

    public CollectionMerger() {
    }

    /**
     * @noinspection unused
     */
    public static java.util.function.BinaryOperator getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object first, Object second) {
        Collection collection = (Collection) first;
        ArrayOps.addAll(collection, (Collection) second);
        return collection;
    }
}

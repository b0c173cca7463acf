/*
 * Iterable with no elements: each call to iterator returns Kotlin's shared empty iterator, and the
 * int constructor ignores its argument.
 */
package unnamed;

import java.util.Iterator;

public final class EmptyIterable implements Iterable {
    public EmptyIterable() {}

    @Override
    public final Iterator iterator() {
        return kotlin.collections.EmptyIterator.INSTANCE;
    }

    public EmptyIterable(int i) {}
}

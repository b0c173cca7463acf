/*
 * Raw BiConsumer that casts its first argument to ImmutableCollection.Builder and adds the second
 * to it; any other first argument throws ClassCastException.
 */
package unnamed;

import java.util.function.BiConsumer;

public final class ValueAdder implements BiConsumer {
    public ValueAdder() {
    }

    @Override // java.util.function.BiConsumer
    public final void accept(Object obj, Object obj2) {
        ((com.google.common.collect.ImmutableCollection.Builder) obj).add(obj2);
    }

    public ValueAdder(int marker) {
    }
}

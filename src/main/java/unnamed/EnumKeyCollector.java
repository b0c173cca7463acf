/*
 * Forwards the second argument, cast to Enum, to a() on the first argument, cast to m.c.
 */
package unnamed;

import java.util.function.BiConsumer;

public final class EnumKeyCollector implements BiConsumer { 
    public EnumKeyCollector() {
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        ((com.google.common.collect.m.c) obj).a((Enum) obj2);
    }

    public EnumKeyCollector(int i) {
    }
}

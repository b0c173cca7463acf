/*
 * Adapts a Consumer to a BiConsumer: the first argument is cast to Consumer and given the second.
 */
package unnamed;

import java.util.function.BiConsumer;

public final class ListenerBridge implements BiConsumer {
    public ListenerBridge() {}

    @Override
    public final void accept(Object obj, Object obj2) {
        ((java.util.function.Consumer) obj).accept(obj2);
    }

    public ListenerBridge(int i) {}
}

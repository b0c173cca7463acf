/*
 * Adapts ResultWrapper.a to BiConsumer by casting the first argument to ResultWrapper.Entry and
 * passing the second unchanged.
 */
package unnamed;

import java.util.function.BiConsumer;

public final class ListenerAdapter implements BiConsumer {
    public ListenerAdapter() {
    }

    @Override
    public final void accept(final Object o, final Object o2) {
        // A first argument that is not a ResultWrapper.Entry throws ClassCastException.
        ResultWrapper.a((ResultWrapper.Entry)o, o2);
    }

    public ListenerAdapter(int i) {
    }
}

/*
 * Consumer whose accept only dereferences its argument, so a null input throws
 * NullPointerException.
 */
package unnamed;

import java.util.function.Consumer;

public final class NullCheckConsumer implements Consumer {
    public NullCheckConsumer() {}

    @Override
    public final void accept(Object t) {
        t.getClass();
    }

    public NullCheckConsumer(int i) {}
}

package unnamed;

import java.util.function.BiConsumer;

/**
 * The first argument must be a Consumer or the cast throws ClassCastException. The
 * second argument is passed to accept unchanged.
 */
public final class ActionInvoker implements BiConsumer
{
    public ActionInvoker() {
    }

    @Override
    public final void accept(final Object o, final Object o2) {
        final java.util.function.Consumer callback = (java.util.function.Consumer)o;
        callback.accept(o2);
    }

    public ActionInvoker(int i) {
    }
}

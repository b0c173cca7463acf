package unnamed;

import java.util.function.BiConsumer;

/**
 * The first argument must be a ResultWrapper.Callback or the cast throws ClassCastException. The
 * second argument is passed to invoke unchanged.
 */
public final class ActionInvoker implements BiConsumer
{
    public ActionInvoker() {
    }

    @Override
    public final void accept(final Object o, final Object o2) {
        final ResultWrapper.Callback callback = (ResultWrapper.Callback)o;
        callback.invoke(o2);
    }

    public ActionInvoker(int i) {
    }
}

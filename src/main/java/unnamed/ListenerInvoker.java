/*
 * Callback that, given a PropertyHost, dispatches the stored listener and boolean to it; any other
 * argument type fails the cast.
 */
package unnamed;

public final class ListenerInvoker implements Consumer2.Callback3 {
    public final PropertyHost.Listener listener;
    public final boolean value;

    public ListenerInvoker(PropertyHost.Listener listener, boolean value) {
        this.listener = listener;
        this.value = value;
    }

    @Override
    public final void accept(Object obj) {
        ((PropertyHost) obj).dispatch(this.listener, this.value);
    }
}

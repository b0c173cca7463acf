/*
 * Callback3 adapter that passes each result and event, together with the wrapped delegate, to a
 * TaskDispatcher query method, so the dispatcher decides how the delegate is reached. With a null
 * listener, both notifications are dropped.
 */
package unnamed;

public class ForwardingListener<V extends Request2.Payload> implements Callback3<V> {
    public TaskDispatcher listener;
    public Callback3<V> delegate;

    public ForwardingListener(Callback3<V> delegate, TaskDispatcher listener) {
        this.delegate = delegate;
        this.listener = listener;
    }

    @Override
    public void notifyResult(V task) {
        if (listener != null) listener.queryByItem(task, delegate);
    }

    @Override
    public void notifyEvent(String channel, String msg) {
        if (listener != null) listener.queryByKeys(channel, msg, delegate);
    }
}

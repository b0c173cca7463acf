package unnamed;

/**
 * Where a Request2 reports: its result, or an event on a named channel. TaskDispatcher's
 * ForwardingListener hands both to the dispatcher's executor, which delivers them on the main
 * thread.
 */
public interface Callback3<T extends Request2.Payload> {

    void notifyResult(T result);

    void notifyEvent(String channel, String message);
}

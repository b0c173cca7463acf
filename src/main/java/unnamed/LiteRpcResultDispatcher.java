/*
 * Fans each finished request result out to the subscribed observers.
 */
package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands each finished LiteRPC request to the subscribed observers.
 */
public final class LiteRpcResultDispatcher {
    public final CopyOnWriteArrayList<ResultObserver> observers = new CopyOnWriteArrayList<>();

    public SyncRegistration subscribe(ResultObserver observer) {
        observers.add(observer);
        return () -> observers.remove(observer);
    }

    public void dispatch(LiteRpcRequestResult result) {
        // The copy-on-write list iterates a snapshot, so observers subscribing or unsubscribing
        // during dispatch take effect from the next result.
        for (ResultObserver observer : observers) {
            observer.onResult(result);
        }
    }
}

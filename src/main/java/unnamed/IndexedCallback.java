/*
 * Delivers a fixed event key and index to a listener. invoke casts the listener to
 * IndexedEventListener, so any other listener type throws ClassCastException.
 */
package unnamed;

public final class IndexedCallback implements ListenerDispatcher.Callback3 {

    public final IndexedEventListener.EventKey target;
    public final int index;

    public IndexedCallback(final IndexedEventListener.EventKey target, final int index) {
        this.target = target;
        this.index = index;
    }

    @Override
    public final void invoke(Object listener) {
        ((IndexedEventListener) listener).onEvent(this.target, this.index);
    }
}

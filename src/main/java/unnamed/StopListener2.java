/*
 * Callback that casts each received object to EventHost.Listener and calls onStop on it.
 */
package unnamed;

public final class StopListener2 implements Consumer2.Callback3 {

    public StopListener2() {
    }

    @Override
    public final void invoke(Object obj) {
        ((EventHost.Listener) obj).onStop();
    }

    public StopListener2(int i) {
    }
}

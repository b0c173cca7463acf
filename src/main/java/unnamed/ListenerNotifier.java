/*
 * Runnable that, while holding owner.lock, reads owner.action and performs it when it is non-null,
 * so both the read and the call happen under the lock.
 */
package unnamed;

/**
 * Notifies the listener, if any.
 */
public final class ListenerNotifier implements Runnable {
    public final Owner owner;

    public ListenerNotifier(Owner owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        synchronized (owner.lock) {
            Action action = owner.action;
            if (action != null) {
                action.perform();
            }
        }
    }
}

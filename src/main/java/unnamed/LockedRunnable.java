/*
 * Runnable base that runs execute() between lock() and unlock() on the b field of the stored
 * context. A RuntimeException thrown by execute() is passed to a.t on that context rather than
 * propagated.
 */
package unnamed;

public abstract class LockedRunnable implements Runnable {
    public final com.google.android.gms.common.api.internal.o context;

    public LockedRunnable(com.google.android.gms.common.api.internal.o owner, ExecutionToken executionToken) {
        this.context = owner;
    }

    @Override
    @Experimental2
    public final void run() {
        com.google.android.gms.common.api.internal.o owner = this.context;
        owner.b.lock();
        try {
            // Thread.interrupted() also clears the flag. An interrupted thread skips execute(),
            // but the finally block still unlocks.
            if (Thread.interrupted()) {
                return;
            }
            execute();
        } catch (RuntimeException e) {
            owner.a.t(e);
        } finally {
            owner.b.unlock();
        }
    }

    @Experimental2
    public abstract void execute();
}

/*
 * Runs execute() while holding the client's lock n, and only if the client's x is still the key
 * given at construction; otherwise nothing runs.
 */
package unnamed;

public abstract class LockedStatusTask {

    public final com.google.android.gms.common.api.internal.r key;

    public LockedStatusTask(com.google.android.gms.common.api.internal.r key) {
        this.key = key;
    }

    public abstract void execute();

    public final void runIfMatching(com.google.android.gms.common.api.internal.s smcClient) {
        smcClient.n.lock();
        try {
            // Compared by reference, not equals.
            if (smcClient.x == key) {
                this.execute();
            }
        } finally {
            smcClient.n.unlock();
        }
    }
}

package unnamed;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;

/**
 * The queue that CleanupReference and CleanupReference2 register with: once their referent has
 * been collected, cleanUp (called as each new reference is made) releases them.
 */
public final class CleanupQueue {
    public final ReferenceQueue<Object> referenceQueue = new ReferenceQueue<>();

    public void cleanUp() {
        Reference<?> reference;
        while ((reference = referenceQueue.poll()) != null) {
            reference.clear();
            if (reference instanceof Releasable) {
                ((Releasable) reference).release();
            }
        }
    }
}

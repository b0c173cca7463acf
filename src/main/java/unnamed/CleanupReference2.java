/*
 * Releasable weak reference enqueued on the given queue's reference queue; every construction also
 * triggers that queue's cleanUp.
 */
package unnamed;

import java.lang.ref.WeakReference;

import javax.annotation.CheckForNull;

@Annotations1
@Annotations2
@Annotations3
public abstract class CleanupReference2<T> extends WeakReference<T> implements Releasable {
    public CleanupReference2(@CheckForNull T referent, CleanupQueue queue) {
        super(referent, queue.referenceQueue);
        queue.cleanUp();
    }
}

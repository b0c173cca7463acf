/*
 * Phantom reference registered on the given queue's referenceQueue. Each construction also runs
 * queue.cleanUp() before returning, and subclasses supply the Releasable behaviour.
 */
package unnamed;


import java.lang.ref.PhantomReference;

import javax.annotation.CheckForNull;

@ElementTypesAreNonnullByDefault
@Annotations2
@Annotations3
public abstract class CleanupReference<T> extends PhantomReference<T> implements Releasable {

    public CleanupReference(@CheckForNull T referent, CleanupQueue queue) {
        super(referent, queue.referenceQueue);
        queue.cleanUp();
    }

}

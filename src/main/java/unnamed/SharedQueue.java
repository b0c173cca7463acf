/*
 * Exposes one static, unbounded, non-blocking concurrent queue of untyped elements.
 */
package unnamed;

import java.util.concurrent.ConcurrentLinkedQueue;

public final class SharedQueue {
    public static final ConcurrentLinkedQueue queue = new ConcurrentLinkedQueue();
}

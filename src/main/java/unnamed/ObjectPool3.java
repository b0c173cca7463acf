/*
 * Keeps up to 30 cleaned Poolable objects for reuse. recycle() cleans an object and queues it, and
 * acquire() takes one back out. A set of identity hash codes tracks what is queued, so recycling
 * the same instance twice does not queue it twice.
 */
package unnamed;


import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;

public class ObjectPool3<T extends Poolable> {

    public static final int MAX_POOL_SIZE = 30;

    public ConcurrentLinkedQueue<T> pool = new ConcurrentLinkedQueue<>();

    /**
     * Holds the System.identityHashCode of each queued object and is kept in step with pool under
     * the instance lock.
     */
    public Set<Integer> idSet = new HashSet<>();

    @Deprecated
    public static void setPoolSize(long size) {
    }

    /**
     * Returns null when the pool is empty, so callers must then make a new object; taking an
     * object out also removes its id, so it can be recycled again later.
     */
    public synchronized T acquire() {
        Poolable poolable;
        if (pool == null || idSet == null || (poolable = pool.poll()) == null) {
            return null;
        }
        idSet.remove(System.identityHashCode(poolable));
        return (T)poolable;
    }

    public void recycle(T poolable) {
        if (poolable == null || pool == null || idSet == null) {
            return;
        }
        // clean() runs even when the object is then dropped because the pool is full.
        poolable.clean();
        if (pool.size() >= MAX_POOL_SIZE) {
            return;
        }
        synchronized (this) {
            int key = System.identityHashCode(poolable);
            // A second recycle of an instance that is already queued is ignored.
            if (!idSet.contains(key)) {
                idSet.add(key);
                pool.offer(poolable);
            }
        }
    }
}

/*
 * Reuses objects: acquire takes a pooled one, or calls create when the pool is empty. release
 * keeps at most twenty and discards the rest.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.Queue;

public abstract class ObjectPool2<T extends ActionCallback2> {
    public static final int MAX_POOL_SIZE = 20;
    public final Queue<T> pool = new ArrayDeque<>(MAX_POOL_SIZE);

    public T acquire() {
        T object = pool.poll();
        return object == null ? create() : object;
    }

    public void release(T object) {
        if (pool.size() < MAX_POOL_SIZE) {
            pool.offer(object);
        }
    }

    public abstract T create();
}

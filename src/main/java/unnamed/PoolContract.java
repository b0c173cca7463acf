package unnamed;

/**
 * What ObjectPool offers: obtain a filled instance of a Poolable class (reused or new), and
 * release one back for reuse.
 */
public interface PoolContract {

    <T extends Poolable> T obtain(Class<T> clazz, Object... params);

    <T extends Poolable> void release(T object);
}

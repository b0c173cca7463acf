package unnamed;

/** What ObjectPool offers (part rtc): a pooled object of a class, filled from the arguments, and its release. */
public interface PoolContract {
    <T extends Poolable> T obtain(Class<T> clazz, Object... params);

    <T extends Poolable> void release(T object);
}

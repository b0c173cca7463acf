package unnamed;

/**
 * An object that ObjectPool hands out again after use: fill sets it up from the obtain call's
 * arguments, clean resets it before it goes back into the pool.
 */
public interface Poolable {

    void clean();

    void fill(Object... params);
}

package unnamed;

/**
 * Supplies a value of type T on demand through get().
 */
public interface ValueHolder<T> {
    T get();
}

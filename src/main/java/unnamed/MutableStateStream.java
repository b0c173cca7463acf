/*
 * Adds setValue and compareAndSet writes to a stream that is both a StateStream and a
 * SharedEventStream.
 */
package unnamed;

public interface MutableStateStream<T> extends StateStream<T>, SharedEventStream<T> {
    @Override
    T getValue();

    boolean compareAndSet(T expected, T value);

    void setValue(T updated);
}

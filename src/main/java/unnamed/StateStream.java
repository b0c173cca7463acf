package unnamed;

/**
 * A value stream that always has a current value (the state-flow form of ValueStream); the
 * subscription count of a shared stream and MutableStateStream are of this kind.
 */
public interface StateStream<T> extends ValueStream<T> {
    T getValue();
}

package unnamed;

/** Says whether a value is to be kept (true) by a filter over a collection. */
public interface Filter2<T> {
    boolean filter(T value);
}

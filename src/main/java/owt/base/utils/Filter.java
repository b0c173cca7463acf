package owt.base.utils;

/** A test on an item, as the OWT SDK's lookups take it. */
public interface Filter<T> {
    boolean filter(T item);
}

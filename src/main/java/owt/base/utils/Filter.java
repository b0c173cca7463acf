package owt.base.utils;

/** A test on an item, as the OWT SDK's lookups take it (part rtc). */
public interface Filter<T> {
    boolean filter(T item);
}

package unnamed;

/**
 * A single {@code apply} method that handles transforming {@code T} value into {@code R} value.
 * @param <T> Type of transforming value.
 * @param <R> Type that the value should be transformed into.
 */
public interface ResultCallback8<T, R> {
    /**
     * Transforms the source object of type {@code T} into the resulting {@code R}.
     *
     * @param t Source object.
     * @return Transformed object.
     */
    R apply(T t);
}

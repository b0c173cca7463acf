package unnamed;

/**
 * A function of one argument.
 */
public interface CompatFunction<T, R> {
    R apply(T t);
}

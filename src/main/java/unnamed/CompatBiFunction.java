package unnamed;

/**
 * A function of two arguments.
 */
public interface CompatBiFunction<T, U, R> {
    R apply(T t, U u);
}

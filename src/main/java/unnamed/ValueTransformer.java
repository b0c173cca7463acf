package unnamed;

/**
 * A {@link Transformer3} whose input and output types are the same.
 */
public interface ValueTransformer<T> extends Transformer3<T, T> {
}

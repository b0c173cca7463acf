package unnamed;

/**
 * The body of Transformer3's compose lambda, which ComposedFunction2 and PairFunction call: the
 * first transformer applied to what the second makes of the input (first.compose(second)).
 */
public final class Transformers {
    private Transformers() {
    }

    @SuppressWarnings("unchecked")
    public static Object applyComposed(Transformer3 first, Transformer3 second, Object input) {
        return first.apply(second.apply(input));
    }
}

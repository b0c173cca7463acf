/*
 * Joins two Transformer3 instances into one; apply hands both and the input to
 * Transformers.applyComposed, which decides how they are chained. compose is a static shorthand
 * for the constructor.
 */
package unnamed;

public final class PairFunction implements Transformer3 {
    public final Transformer3 first;
    public final Transformer3 second;

    public PairFunction(Transformer3 first, Transformer3 second) {
        this.first = first;
        this.second = second;
    }

    public static Transformer3 compose(Transformer3 first, Transformer3 second) {
        return new PairFunction(first, second);
    }

    @Override
    public Object apply(Object input) {
        return Transformers.applyComposed(first, second, input);
    }
}

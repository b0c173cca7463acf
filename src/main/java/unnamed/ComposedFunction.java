/*
 * Wraps the two functions as one raw CompatBiFunction. apply passes the output function, the input
 * function and both arguments to BiFunctions.applyComposed.
 */
package unnamed;

/**
 * A two-argument function followed by a one-argument function (BiFunctions.andThen).
 */
public final class ComposedFunction implements CompatBiFunction {
    public final CompatFunction output;
    public final CompatBiFunction input;

    public ComposedFunction(CompatFunction output, CompatBiFunction input) {
        this.output = output;
        this.input = input;
    }

    @Override
    public Object apply(Object left, Object right) {
        return BiFunctions.applyComposed(output, input, left, right);
    }
}

/*
 * Adapts a Scorer to a BiConsumer whose first argument is a double array.
 */
package unnamed;

public final class ConsumerAdapter2 implements java.util.function.BiConsumer {
    public final Scorer delegate;

    public ConsumerAdapter2(Scorer scorer) {
        this.delegate = scorer;
    }

    public static java.util.function.BiConsumer wrap(Scorer scorer) {
        return new ConsumerAdapter2(scorer);
    }

    @Override
    public void accept(Object o, Object o2) {
        // A first argument that is not a double[] throws ClassCastException here.
        ArrayOps.applyTo(this.delegate, (double[]) o, o2);
    }
}

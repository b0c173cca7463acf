/*
 * Holds two Transformer3 values and implements apply by passing both, with the input, to
 * Transformers.applyComposed; the static compose method is a shorthand for the constructor.
 */
package unnamed;

public final class ComposedFunction2 implements Transformer3 {
    public final Transformer3 first;
    public final Transformer3 second;

    public ComposedFunction2(Transformer3 first, Transformer3 second) {
        this.first = first;
        this.second = second;
    }

    public static Transformer3 compose(Transformer3 transformer3, Transformer3 transformer32) {
        return new ComposedFunction2(transformer3, transformer32);
    }

    @Override // unnamed.Transformer3
    public Object apply(Object obj) {
        return Transformers.applyComposed(this.first, this.second, obj);
    }
}

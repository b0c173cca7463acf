/*
 * Supplier holding three CharSequence values fixed at construction. Each get passes them in order
 * to ArrayOps.of and returns that result, while create is a static factory typed as the raw
 * Supplier.
 */
package unnamed;

public final class TextTripleSupplier implements java.util.function.Supplier {
    public final CharSequence first;
    public final CharSequence second;
    public final CharSequence third;

    public TextTripleSupplier(CharSequence charSequence, CharSequence charSequence2, CharSequence charSequence3) {
        this.first = charSequence;
        this.second = charSequence2;
        this.third = charSequence3;
    }

    public static java.util.function.Supplier create(CharSequence first, CharSequence second, CharSequence third) {
        return new TextTripleSupplier(first, second, third);
    }

    @Override
    public Object get() {
        return ArrayOps.of(this.first, this.second, this.third);
    }
}

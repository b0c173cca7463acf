/*
 * Supplier that returns, on every get, the ElementSink given to its constructor or to of, without
 * copying or creating anything.
 */
package unnamed;

import java.util.function.Supplier;

public final class ValueSupplier implements Supplier {

    public final ElementSink value;

    public ValueSupplier(ElementSink value) {
        this.value = value;
    }

    public static Supplier of(ElementSink element) {
        return new ValueSupplier(element);
    }

    @Override
    public Object get() {
        return value;
    }
}

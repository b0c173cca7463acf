package unnamed;

public final class ValueSupplier implements ValueHolder5 {

    public final ElementSink value;

    public ValueSupplier(ElementSink value) {
        this.value = value;
    }

    public static ValueHolder5 of(ElementSink element) {
        return new ValueSupplier(element);
    }

    @Override
    public Object get() {
        return value;
    }
}

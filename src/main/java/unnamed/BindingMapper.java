/*
 * Maps each input to a Bindings.Binding pairing it with the value fixed at construction, plus 0.
 */
package unnamed;

public final class BindingMapper implements Mapper {
    public final Object value;

    public BindingMapper(Object value) {
        this.value = value;
    }

    @Override
    public final Object apply(Object obj) {
        return new Bindings.Binding<>(obj, this.value, 0);
    }
}

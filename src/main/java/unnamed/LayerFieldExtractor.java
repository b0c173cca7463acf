package unnamed;

import java.util.function.Function;

/**
 * Casts the argument to vn3 and returns its f field.
 */
public final class LayerFieldExtractor implements Function {

    public LayerFieldExtractor() {
    }

    @Override
    public final Object apply(Object object) {
        return ((vn3) object).f;
    }

    public LayerFieldExtractor(int unused) {
    }
}

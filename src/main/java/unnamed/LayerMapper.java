package unnamed;

import java.util.function.Function;

/**
 * Casts the argument to vn3 and returns the result of rv6.j1.
 */
public final class LayerMapper implements Function {

    public LayerMapper() {
    }

    @Override
    public final Object apply(Object object) {
        return rv6.j1((vn3) object);
    }

    public LayerMapper(int unused) {
    }
}

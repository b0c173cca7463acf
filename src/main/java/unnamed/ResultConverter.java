package unnamed;

import java.util.function.Function;

/**
 * Casts its argument to ScaledCurve and delegates to ResponseConverter.convert. Any other type
 * throws ClassCastException.
 */
public final class ResultConverter implements Function {
    public ResultConverter() {
    }

    @Override
    public final Object apply(Object obj) {
        return ResponseConverter.convert((ScaledCurve) obj);
    }

    public ResultConverter(int i) {
    }
}

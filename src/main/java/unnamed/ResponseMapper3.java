package unnamed;

import java.util.function.Function;

public final class ResponseMapper3 implements Function<ScaledCurve, NetworkResponse> {
    public ResponseMapper3() {
    }

    @Override // java.util.function.Function
    public final NetworkResponse apply(ScaledCurve scaledCurve) {
        return ResponseConverter.convert(scaledCurve);
    }

    /**
     * The int is ignored; both constructors build the same stateless mapper.
     */
    public ResponseMapper3(int i) {
    }
}

package unnamed;

import java.util.function.Function;

public final class ResultMapper10 implements Function {
    public ResultMapper10() {
    }

    @Override
    public final Object apply(Object request) {
        // Throws ClassCastException unless the input is a ScaledCurve.
        return ResponseConverter.convert((ScaledCurve) request);
    }

    public ResultMapper10(int i) {
    }
}

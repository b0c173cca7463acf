package unnamed;

import java.util.function.Function;

public final class FunctionAdapter2 implements Function {
    public FunctionAdapter2() {
    }

    @Override
    public final Object apply(Object obj) {
        return ResponseConverter.convert((ScaledCurve) obj);
    }

    public FunctionAdapter2(int i) {
    }
}

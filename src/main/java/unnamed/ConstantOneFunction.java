package unnamed;

import com.google.common.collect.m0;

import java.util.function.ToIntFunction;

public final class ConstantOneFunction implements ToIntFunction<Object> {
    @Override // java.util.function.ToIntFunction
    public final int applyAsInt(Object obj) {
        m0.s(obj);
        return 1;
    }

    public ConstantOneFunction() {
    }

    public ConstantOneFunction(int i) {
    }
}

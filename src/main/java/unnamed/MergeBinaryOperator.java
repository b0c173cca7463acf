package unnamed;

import com.google.common.collect.r0;

import java.util.function.BinaryOperator;

public final class MergeBinaryOperator implements BinaryOperator {
    public MergeBinaryOperator() {}

    @Override
    public final Object apply(Object obj, Object obj2) {
        // Both operands must be r0.b; anything else throws ClassCastException.
        return ((r0.b) obj).q((r0.b) obj2);
    }

    public MergeBinaryOperator(int i) {}
}

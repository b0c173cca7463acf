package unnamed;

import java.util.function.BinaryOperator;

public final class MergeMultisetOperator implements BinaryOperator {
    public MergeMultisetOperator() {}

    @Override
    public final Object apply(Object r, Object s) {
        com.google.common.collect.b1 result = (com.google.common.collect.b1) r;
        com.google.common.collect.m.m(result, (com.google.common.collect.b1) s);
        return result;
    }

    public MergeMultisetOperator(int i) {}
}

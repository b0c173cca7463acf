/*
 * Maps every non-null object to 1, so summing its results counts elements; a null argument fails
 * the Guava null check.
 */
package unnamed;

import com.google.common.base.Preconditions;

import java.util.function.ToIntFunction;

public final class ConstantOneFunction implements ToIntFunction<Object> {
    @Override // java.util.function.ToIntFunction
    public final int applyAsInt(Object obj) {
        Preconditions.checkNotNull(obj);
        return 1;
    }

    public ConstantOneFunction() {
    }

    public ConstantOneFunction(int i) {
    }
}

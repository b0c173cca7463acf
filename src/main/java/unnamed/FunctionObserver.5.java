package unnamed;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Adapter that passes every observed value to function.e.
 */
public final class FunctionObserver implements ck8, zk4 {

    public final Function1 function;

    public FunctionObserver(Function1 function) {
        Intrinsics.checkNotNullParameter(function, "function");
        this.function = function;
    }

    @Override
    public final void a(Object obj) {
        this.function.e(obj);
    }

    @Override
    @NotNull
    public final Function<?> b() {
        return this.function;
    }

    /**
     * Equals any object implementing both ck8 and zk4 whose b() matches this function, so wrappers
     * around the same function are equal. hashCode follows the same rule.
     */
    public final boolean equals(@Nullable Object obj) {
        if ((obj instanceof ck8) && (obj instanceof zk4)) {
            return Intrinsics.areEqual(this.function, ((zk4) obj).b());
        }
        return false;
    }

    public final int hashCode() {
        return this.function.hashCode();
    }
}

package unnamed;

import kotlin.SinceKotlin;

/** A function whose arguments are passed as a single array. */
@SinceKotlin(version = "1.3")
public interface VarargFunction<R> extends kotlin.Function<R>, kotlin.jvm.internal.FunctionBase<R> {
    /**
     * Every argument arrives in the single args array, whatever getArity reports.
     */
    R invoke(Object... args);

    @Override
    int getArity();
}

/*
 * Zero-argument function object whose invoke always yields false. Its shared INSTANCE is the
 * default pause preference of RecordingProgressTracker.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import org.jetbrains.annotations.NotNull;

public final class FalseProvider extends LambdaBase implements Function0 {
    public static final FalseProvider INSTANCE = new FalseProvider(0);

    public FalseProvider() {
        super(0);
    }

    @NotNull
    public final Boolean boxedFalse() {
        return Boolean.FALSE;
    }

    @Override
    public Object invoke() {
        return Boolean.valueOf(false);
    }

    /**
     * The arity is passed to LambdaBase. INSTANCE uses 0.
     */
    public FalseProvider(int arity) {
        super(arity);
    }
}

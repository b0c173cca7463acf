/*
 * Logging function that discards its input. invoke casts the argument to String, rejects null
 * through the parameter check and returns Unit; the shared instance is the default log for
 * querySettings$default.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class NoOpLogger extends LambdaBase implements Function1 {
    public static final NoOpLogger instance = new NoOpLogger(1);

    public NoOpLogger() {
        super(1);
    }

    public final void consume(@NotNull String text) {
        Intrinsics.checkNotNullParameter(text, "it");
    }

    @Override
    public Object invoke(Object str) {
        consume((String) str);
        return Unit.INSTANCE;
    }

    public NoOpLogger(int i) {
        super(i);
    }
}

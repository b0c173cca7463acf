package unnamed;

import java.util.concurrent.Executor;
import kotlin.jvm.JvmField;
import org.jetbrains.annotations.NotNull;

public final class SerialDispatchExecutor implements Executor {

    @JvmField
    @NotNull
    public final w22 dispatcher;

    public SerialDispatchExecutor(@NotNull w22 dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override // java.util.concurrent.Executor
    public void execute(@NotNull Runnable runnable) {
        rr3 context = rr3.a;
        // When this check returns true, the runnable is handed to the dispatcher. Otherwise it
        // runs on the calling thread before execute returns.
        if (this.dispatcher.C(context)) {
            this.dispatcher.y(context, runnable);
        } else {
            runnable.run();
        }
    }

    @Override // java.lang.Object
    @NotNull
    public String toString() {
        // Delegates to the dispatcher so that logs identify which dispatcher is behind this
        // executor.
        return this.dispatcher.toString();
    }
}

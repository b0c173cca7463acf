/*
 * Lazily creates one coroutine scope per Lifecycle and caches it in the lifecycle's internal
 * atomic reference. The scope runs on a SupervisorJob combined with the immediate main dispatcher.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleCoroutineScopeImpl;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class LifecycleScopeKt {
    @NotNull
    public static final androidx.lifecycle.LifecycleCoroutineScope getLifecycleScope(@NotNull Lifecycle lifecycle) {
        LifecycleCoroutineScopeImpl lifecycleCoroutineScopeImpl;
        // A null receiver fails here before the reference is touched.
        Intrinsics.checkNotNullParameter(lifecycle, "<this>");
        do {
            lifecycleCoroutineScopeImpl = (LifecycleCoroutineScopeImpl) lifecycle.getInternalScopeRef().get();
            if (lifecycleCoroutineScopeImpl != null) {
                return lifecycleCoroutineScopeImpl;
            }
            // SupervisorJob lets one child fail without cancelling the others.
            kotlinx.coroutines.CompletableJob job = kotlinx.coroutines.SupervisorKt.SupervisorJob(null);
            kotlinx.coroutines.MainCoroutineDispatcher mainDispatcher = kotlinx.coroutines.Dispatchers.getMain().getImmediate();
            kotlin.coroutines.CoroutineContext context = job.plus(mainDispatcher);
            lifecycleCoroutineScopeImpl = new LifecycleCoroutineScopeImpl(lifecycle, context);
        } while (!lifecycle.getInternalScopeRef().compareAndSet(null, lifecycleCoroutineScopeImpl));
        // Only the scope that won the compareAndSet is registered, so registration happens once
        // per stored scope.
        lifecycleCoroutineScopeImpl.register();
        return lifecycleCoroutineScopeImpl;
    }
}

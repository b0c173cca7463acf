package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleCoroutineScopeImpl;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class LifecycleScopeKt {
    @NotNull
    public static final m16 getLifecycleScope(@NotNull Lifecycle lifecycle) {
        LifecycleCoroutineScopeImpl lifecycleCoroutineScopeImpl;
        Intrinsics.checkNotNullParameter(lifecycle, "<this>");
        // Lock-free lazy creation. If another thread stores a scope first, compareAndSet fails,
        // this candidate is discarded and the next pass returns the stored one.
        do {
            lifecycleCoroutineScopeImpl = (LifecycleCoroutineScopeImpl) lifecycle.a_4.get();
            if (lifecycleCoroutineScopeImpl != null) {
                return lifecycleCoroutineScopeImpl;
            }
            bi1 job = nxb.c(null, 1, null);
            gl6 mainDispatcher = fb3.e().U0();
            s22 context = s22.b.a.d((yq5) job, mainDispatcher);
            lifecycleCoroutineScopeImpl = new LifecycleCoroutineScopeImpl(lifecycle, context);
        } while (!lifecycle.a_4.compareAndSet(null, lifecycleCoroutineScopeImpl));
        // Only the compareAndSet winner reaches this, so register runs once per lifecycle.
        lifecycleCoroutineScopeImpl.register();
        return lifecycleCoroutineScopeImpl;
    }
}

package unnamed;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Factory registered by initialize. Every lookup is delegated to the LiteRPC service lookup for
 * the singleton and may return null.
 */
public final class ServiceLocator implements ServiceLocator2.Factory {
    public ServiceLocator() {
    }

    @Override
    @Nullable
    public <T> T createService(@NotNull Class<T> p0) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        return (T) LiteRpcServiceLookup.getService(LiteRpc.Companion, p0);
    }

    public ServiceLocator(int unused) {
    }
}

/*
 * Service factory that answers every requested class by delegating to ServiceLookup.fetchService
 * with the LiteRpc companion. The int constructor ignores its argument and is the one
 * LiteRpc.initialize uses.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LiteRpcServiceFactory implements ServiceLocator2.Factory {
    public LiteRpcServiceFactory() {
    }

    @Override
    @Nullable
    public <T> T createService(@NotNull Class<T> p0) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        return ServiceLookup.fetchService(LiteRpc.Companion, p0);
    }

    public LiteRpcServiceFactory(int unused) {
    }
}

/*
 * Singleton PayloadProvider whose constructor wraps a DefaultFlagPayload in an
 * InstancePayloadProvider as its delegate; check reads that delegate's payload as a FlagPayload
 * and calls isEnabled.
 */
package unnamed;

import org.checkerframework.dataflow.qual.SideEffectFree;

public final class ProviderWrapper implements PayloadProvider {
    public static final ProviderWrapper INSTANCE = new ProviderWrapper();
    public final PayloadProvider delegate;

    @SideEffectFree
    public static boolean check() {
        ((FlagPayload) INSTANCE.delegate.getPayload()).isEnabled();
        throw null;
    }

    public ProviderWrapper() {
        this.delegate = new InstancePayloadProvider(new DefaultFlagPayload());
    }

    @Override
    public final Object getPayload() {
        throw null;
    }
}

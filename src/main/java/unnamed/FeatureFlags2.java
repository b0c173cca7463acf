/*
 * Singleton whose settings come from a StateQuerySource wrapped in a WrappingPayloadProvider.
 */
package unnamed;

import org.checkerframework.dataflow.qual.SideEffectFree;

public final class FeatureFlags2 implements PayloadProvider {
    public static final FeatureFlags2 INSTANCE = new FeatureFlags2();
    public final PayloadProvider delegate = new WrappingPayloadProvider(new StateQuerySource());

    public FeatureFlags2() {
    }

    /**
     * The delegate's payload is cast to StateQuery2, so any other payload type makes this throw
     * ClassCastException.
     */
    public final StateQuery2 getSettings() {
        return (StateQuery2) this.delegate.getPayload();
    }

    @SideEffectFree
    public static boolean isActive() {
        INSTANCE.getSettings().isActive();
        throw null;
    }

    @SideEffectFree
    public static boolean isClosed() {
        INSTANCE.getSettings().isClosed();
        throw null;
    }

    @Override // unnamed.PayloadProvider
    public final Object getPayload() {
        throw null;
    }
}

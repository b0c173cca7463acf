/*
 * Shared supplier of a FeatureStatus. The delegate is a constant supplier of a
 * DefaultFeatureStatus wrapped by Wrappers.wrapSafely.
 */
package unnamed;

import com.google.common.base.Supplier;

public final class ServiceHolder implements Supplier<FeatureStatus> {
    public static final ServiceHolder INSTANCE = new ServiceHolder();
    public final Supplier delegate = Wrappers.wrapSafely(new ConstantSupplier(new DefaultFeatureStatus()));

    public ServiceHolder() {
    }

    public static Session getSettings() {
        // Each static helper calls get again and reads one property of the result.
        return INSTANCE.get().getState();
    }

    public static boolean isFeatureEnabled() {
        return INSTANCE.get().isActive();
    }

    public static boolean isSwitchEnabled() {
        return INSTANCE.get().isReady();
    }

    @Override
    public final FeatureStatus get() {
        return (FeatureStatus) this.delegate.get();
    }
}

/*
 * Process-wide Supplier of a FeatureConfig: the single INSTANCE builds one FeatureConfigImpl,
 * wraps it in a ConstantSupplier passed through Wrappers.wrapSafely, and isEnabled reads the flag
 * from that config.
 */
package unnamed;

import com.google.common.base.Supplier;

public final class ConfigHolder implements Supplier<FeatureConfig> {
    public static final ConfigHolder INSTANCE = new ConfigHolder();
    public final Supplier delegate;

    public ConfigHolder() {
        super();
        FeatureConfigImpl config = new FeatureConfigImpl();
        this.delegate = Wrappers.wrapSafely(new ConstantSupplier(config));
    }

    @Override
    public final FeatureConfig get() {
        return (FeatureConfig)this.delegate.get();
    }

    public static boolean isEnabled() {
        return ConfigHolder.INSTANCE.get().isEnabled();
    }
}

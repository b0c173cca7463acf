package unnamed;

/**
 * Process-wide singleton. getConfig reads through a delegate wrapped around one FeatureConfigImpl
 * created at construction.
 */
public final class ConfigHolder implements ContextSettings {
    public static final ConfigHolder INSTANCE = new ConfigHolder();
    public final ContextSettings delegate;

    public ConfigHolder() {
        super();
        FeatureConfigImpl config = new FeatureConfigImpl();
        this.delegate = Wrappers.wrapSafely(new ConstantSupplier(config));
    }

    @Override
    public final FeatureConfig getConfig() {
        return (FeatureConfig)this.delegate.getConfig();
    }

    public static boolean isEnabled() {
        return ConfigHolder.INSTANCE.getConfig().isEnabled();
    }
}

package unnamed;

/** The built-in feature configuration: the feature is off until configured otherwise. */
public final class FeatureConfigImpl implements FeatureConfig {
    @Override
    public boolean isEnabled() {
        return false;
    }
}

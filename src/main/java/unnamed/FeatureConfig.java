package unnamed;

/** The feature configuration that ConfigHolder supplies. */
public interface FeatureConfig {
    boolean isEnabled();
}

package unnamed;

/**
 * The Mozi client's feature switches (handed to MoziClient, which falls back to one that
 * answers false for every flag).
 */
public interface FeatureFlagProvider {
    boolean isFeatureEnabled(FeatureFlag flag);
}

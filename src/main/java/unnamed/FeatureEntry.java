package unnamed;

/** A feature that a FeatureLookup finds by name. */
public interface FeatureEntry {
}

package unnamed;

/** A feature that a FeatureLookup finds by name (part libs-a). */
public interface FeatureEntry {
}

package unnamed;

/** The features a FeatureLookup finds for a set of models (part libs-a). */
public interface FeatureSet {
}

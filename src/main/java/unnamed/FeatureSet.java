package unnamed;

/** The features a FeatureLookup finds for a set of models. */
public interface FeatureSet {
}

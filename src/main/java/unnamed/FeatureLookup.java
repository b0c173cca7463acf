package unnamed;

import java.io.IOException;

@KeepAnnotation
@Experimental2
public interface FeatureLookup {
    /**
     * May return null, per its annotation. Both lookups can throw IOException.
     */
    @Nullable4
    FeatureEntry lookupFeature(String featureName) throws IOException;

    FeatureSet lookupFeatures(int... mlModels) throws IOException;
}

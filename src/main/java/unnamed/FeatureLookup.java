/*
 * Looks up one feature by name, which may give null, or a feature set for the given int values;
 * both lookups may throw IOException.
 */
package unnamed;

import java.io.IOException;
import androidx.annotation.Keep;
import androidx.annotation.Nullable;

@Keep
@Experimental2
public interface FeatureLookup {
    @Nullable
    FeatureEntry lookupFeature(String featureName) throws IOException;

    FeatureSet lookupFeatures(int... mlModels) throws IOException;
}

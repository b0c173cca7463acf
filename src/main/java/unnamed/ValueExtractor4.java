/*
 * Extracts a value from a Result by casting it to ValueRequest and calling getValue.
 */
package unnamed;

import com.google.android.gms.common.api.Result;

import androidx.annotation.Nullable;

public final class ValueExtractor4 implements ValueExtractors.Extractor {
    public ValueExtractor4() {
        throw null;
    }

    @Nullable
    @Override
    public final Object extract(Result apiRequest) {
        // A Result of any other type throws ClassCastException.
        return ((ValueRequest) apiRequest).getValue();
    }

    public ValueExtractor4(ConstructorTag tag) {}

    public ValueExtractor4(int i) {}
}

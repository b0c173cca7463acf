/*
 * Implements ok4's apply by casting the input to Bundle and passing it to
 * BundleCodecs.Decoder.fromBundle.
 */
package unnamed;

import android.os.Bundle;

public final class BundleFunction implements ok4 {
    public BundleFunction() {
    }

    @Override
    public final Object apply(Object input) {
        return ((BundleCodecs.Decoder)null).fromBundle((Bundle)input);
    }

    public BundleFunction(int i) {
    }
}

/*
 * Guava Supplier that returns a new media3 DefaultLoadControl from each get() call.
 */
package unnamed;

import com.google.common.base.Supplier;

public final class ExoPlayerSupplier implements Supplier {

    public ExoPlayerSupplier() {
    }

    @Override
    public final Object get() {
        return new androidx.media3.exoplayer.DefaultLoadControl();
    }

    public ExoPlayerSupplier(int i) {
    }

}

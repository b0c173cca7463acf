/*
 * Wraps a media3 MediaSource.Factory as a Guava Supplier, and get() returns that same instance on
 * every call.
 */
package unnamed;

import com.google.common.base.Supplier;

public final class MediaSourceSupplier implements Supplier {



    public final androidx.media3.exoplayer.source.MediaSource.Factory factory;

    public MediaSourceSupplier(androidx.media3.exoplayer.source.MediaSource.Factory factory) {
        this.factory = factory;
    }

    @Override
    public final Object get() {
        androidx.media3.exoplayer.source.MediaSource.Factory a1 = this.factory;

        return a1;
    }
}

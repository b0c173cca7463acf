package unnamed;

import com.google.common.base.Supplier;

public final class MediaSourceSupplier implements Supplier {



    public final androidx.media3.exoplayer.source.s.a factory;

    public MediaSourceSupplier(androidx.media3.exoplayer.source.s.a factory) {
        this.factory = factory;
    }

    /**
     * Returns the same factory instance given to the constructor on every call.
     */
    @Override
    public final Object get() {
        androidx.media3.exoplayer.source.s.a a1 = this.factory;

        androidx.media3.exoplayer.g.b.j(a1);
        return a1;
    }
}

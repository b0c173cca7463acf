/*
 * Raw Guava Supplier that returns the MediaSource.Factory given at construction on each get, for
 * code that expects a supplier.
 */
package unnamed;

public final class SourceSupplier implements com.google.common.base.Supplier {
    public final androidx.media3.exoplayer.source.MediaSource.Factory source;

    public SourceSupplier(androidx.media3.exoplayer.source.MediaSource.Factory source) {
        this.source = source;
    }

    @Override
    public final Object get() {
        androidx.media3.exoplayer.source.MediaSource.Factory source = this.source;
        return source;
    }

}

package unnamed;

public final class SourceSupplier implements ValueSupplier {
    public final androidx.media3.exoplayer.source.s.a source;

    public SourceSupplier(androidx.media3.exoplayer.source.s.a source) {
        this.source = source;
    }

    @Override
    public final Object get() {
        // get always returns the instance given to the constructor.
        androidx.media3.exoplayer.source.s.a source = this.source;
        androidx.media3.exoplayer.g.b.p(source);
        return source;
    }

}

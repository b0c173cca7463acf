package unnamed;


public final class MediaComponentSupplier implements Supplier {
    public final MediaComponent component;

    public MediaComponentSupplier(MediaComponent component) {
        this.component = component;
    }

    /**
     * Hands out the one component given at construction, on every call.
     */
    @Override
    public final Object get() {
        MediaComponent component = this.component;
        androidx.media3.exoplayer.g.b.q(component);
        return component;
    }
}

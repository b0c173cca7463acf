package unnamed;

public final class ExoPlayerSupplier implements Supplier2 {

    public ExoPlayerSupplier() {
    }

    @Override
    public final Object get() {
        // Each call returns a new DefaultLoadControl; no instance is shared.
        return new androidx.media3.exoplayer.DefaultLoadControl();
    }

    public ExoPlayerSupplier(int i) {
    }

}

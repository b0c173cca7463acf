package unnamed;

/**
 * Casts each value to the ExoPlayer DRM type and calls j on it. Any other type throws
 * ClassCastException.
 */
public final class DrmSessionReleaser implements ValueConsumer {
    public DrmSessionReleaser() {
    }

    @Override
    public final void accept(Object obj) {
        ((androidx.media3.exoplayer.drm.b.a) obj).j();
    }

    public DrmSessionReleaser(int i) {
    }
}

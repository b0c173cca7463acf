package unnamed;

import androidx.media3.exoplayer.drm.DrmSessionEventListener;

/**
 * Casts each value to the ExoPlayer DRM type and calls drmSessionReleased on it. Any other type throws
 * ClassCastException.
 */
public final class DrmSessionReleaser implements ValueConsumer {
    public DrmSessionReleaser() {
    }

    @Override
    public final void accept(Object obj) {
        ((DrmSessionEventListener.EventDispatcher) obj).drmSessionReleased();
    }

    public DrmSessionReleaser(int i) {
    }
}

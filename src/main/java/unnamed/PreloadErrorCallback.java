package unnamed;

import androidx.media3.exoplayer.source.preload.PreloadException;

public final class PreloadErrorCallback implements i46.a {

    public final PreloadException preloadException;

    public PreloadErrorCallback(PreloadException preloadException) {
        this.preloadException = preloadException;
    }

    /**
     * Only casts the listener, so a listener that is not eg9 throws ClassCastException and null
     * throws; no callback runs.
     */
    @Override
    public final void e(Object listener) {
        ((eg9) listener).getClass();
    }
}

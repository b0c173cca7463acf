package unnamed;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.source.preload.PreloadException;
import androidx.media3.exoplayer.source.preload.PreloadManagerListener;

public final class PreloadErrorCallback implements ListenerSet.Event {

    public final PreloadException preloadException;

    public PreloadErrorCallback(PreloadException preloadException) {
        this.preloadException = preloadException;
    }

    /**
     * Only casts the listener, so a listener that is not a PreloadManagerListener throws ClassCastException and null
     * throws; no callback runs.
     */
    @Override
    public final void invoke(Object listener) {
        ((PreloadManagerListener) listener).getClass();
    }
}

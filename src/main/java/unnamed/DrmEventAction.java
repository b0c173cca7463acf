/*
 * Holds one int set at construction. As a ValueConsumer, it casts each accepted object to a DRM
 * session event dispatcher before notifying it.
 */
package unnamed;

import androidx.media3.exoplayer.drm.DrmSessionEventListener;

/**
 * Calls drmSessionAcquired(3) on each event dispatcher it receives.
 */
public final class DrmEventAction implements ValueConsumer {
    public final int value;

    @Override
    public final void accept(Object obj) {
        ((DrmSessionEventListener.EventDispatcher) obj).drmSessionAcquired(3);
    }

    public DrmEventAction(int i) {
        this.value = i;
    }
}

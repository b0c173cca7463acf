/*
 * Guava Supplier that returns the TrackSelector given at construction on every get call, so a
 * consumer asking for a supplier gets this fixed instance.
 */
package unnamed;

import androidx.media3.exoplayer.trackselection.TrackSelector;
import com.google.common.base.Supplier;


public final class MediaComponentSupplier implements Supplier {
    public final TrackSelector component;

    public MediaComponentSupplier(TrackSelector component) {
        this.component = component;
    }

    @Override
    public final Object get() {
        TrackSelector component = this.component;
        // ExoPlayer.Builder's supplier body: hands back the held track selector unchanged.
        return component;
    }
}

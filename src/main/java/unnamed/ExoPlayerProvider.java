package unnamed;

import androidx.media3.exoplayer.RenderersFactory;
import com.google.common.base.Supplier;

public final class ExoPlayerProvider implements Supplier {
    public final RenderersFactory player;

    public ExoPlayerProvider(RenderersFactory player) {
        this.player = player;
    }

    /**
     * Returns the same component on every call (an ExoPlayer.Builder supplier body).
     */
    @Override
    public final Object get() {
        RenderersFactory player = this.player;
        return player;
    }
}

package unnamed;

import com.google.common.base.Supplier;

import androidx.media3.exoplayer.LoadControl;

public final class PlayerSupplier implements Supplier {
    public final LoadControl player;

    public PlayerSupplier(LoadControl player) {
        this.player = player;
    }

    /**
     * Returns the same player instance on every call.
     */
    @Override
    public final Object get() {
        LoadControl player = this.player;
        // ExoPlayer.Builder's supplier body: hands back the held load control unchanged.
        return player;
    }
}

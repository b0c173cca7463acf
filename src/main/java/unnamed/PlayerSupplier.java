package unnamed;

import com.google.common.base.Supplier;

import androidx.media3.exoplayer.j;

public final class PlayerSupplier implements Supplier {
    public final j player;

    public PlayerSupplier(j player) {
        this.player = player;
    }

    /**
     * Returns the same player instance on every call.
     */
    @Override
    public final Object get() {
        j player = this.player;
        androidx.media3.exoplayer.g.b.g(player);
        return player;
    }
}

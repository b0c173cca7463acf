/*
 * A Guava Supplier that returns, on every get call, the one LoadControl given at construction.
 */
package unnamed;

import com.google.common.base.Supplier;

import androidx.media3.exoplayer.LoadControl;

/**
 * 提供固定的播放器实例。
 */
public final class PlayerProvider implements Supplier {

    public final LoadControl player;

    public PlayerProvider(LoadControl player) {
        this.player = player;
    }

    @Override
    public final Object get() {
        return this.player;
    }
}

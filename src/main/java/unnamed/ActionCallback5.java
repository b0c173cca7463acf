package unnamed;

import androidx.media3.common.Player;
import androidx.media3.common.VideoSize;
import androidx.media3.common.util.ListenerSet;

/**
 * Hands the stored VideoSize to each Player.Listener given to invoke. Any other argument type throws
 * ClassCastException.
 */
public final class ActionCallback5 implements ListenerSet.Event {

    public final VideoSize callback;

    public ActionCallback5(VideoSize videoSize) {
        this.callback = videoSize;
    }

    @Override
    public final void invoke(Object o) {
        ((Player.Listener) o).onVideoSizeChanged(this.callback);
    }
}

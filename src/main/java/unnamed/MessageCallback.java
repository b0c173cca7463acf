/*
 * Handler callback that passes every message, together with the stored e object, to the static
 * e.H0 and always returns true, so the message counts as handled.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import androidx.media3.exoplayer.source.e;

public final class MessageCallback implements Handler.Callback {
    public final e internalPlayer;

    public MessageCallback(e playerInstance) {
        internalPlayer = playerInstance;
    }

    @Override
    public final boolean handleMessage(Message message) {
        e.H0(internalPlayer, message);
        return true;
    }
}

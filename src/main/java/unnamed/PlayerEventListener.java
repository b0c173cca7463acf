/*
 * Callback that receives one player event object per call.
 */
package unnamed;

import androidx.annotation.Keep;

@Keep
public interface PlayerEventListener {

    void onEvent(final androidx.media3.exoplayer.b playerEvent);
}

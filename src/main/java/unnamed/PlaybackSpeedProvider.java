/*
 * Passes both arguments of a straight to e.d and returns its float. Neither constructor stores
 * anything.
 */
package unnamed;

import androidx.media3.common.audio.e;

public final class PlaybackSpeedProvider implements e.c {
    public PlaybackSpeedProvider() {
    }

    @Override
    public final float a(long first, long second) {
        return e.d(first, second);
    }

    public PlaybackSpeedProvider(int unused) {
    }
}

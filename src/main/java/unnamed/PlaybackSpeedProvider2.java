/*
 * Implements a by forwarding both arguments to the static e.c helper; neither constructor keeps
 * state.
 */
package unnamed;

import androidx.media3.common.audio.e;

public final class PlaybackSpeedProvider2 implements e.c {

  public PlaybackSpeedProvider2() {
  }

  public PlaybackSpeedProvider2(int intrinsicWidth) {
  }

  @Override
  public final float a(long l, long l2) {
    return e.c(l, l2);
  }
}

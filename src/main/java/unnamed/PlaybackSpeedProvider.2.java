package unnamed;

import androidx.media3.common.audio.e;

public final class PlaybackSpeedProvider implements e.c {

  public PlaybackSpeedProvider() {
  }

  /**
   * The int argument is ignored.
   */
  public PlaybackSpeedProvider(int intrinsicWidth) {
  }

  @Override
  public final float a(long l, long l2) {
    // Both arguments go unchanged to e.c.
    return e.c(l, l2);
  }
}

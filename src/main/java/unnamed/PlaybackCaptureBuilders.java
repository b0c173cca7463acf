/*
 * Creates a fresh AudioPlaybackCaptureConfiguration.Builder bound to the given MediaProjection,
 * used to configure capture of audio played by other apps.
 */
package unnamed;

import android.media.AudioPlaybackCaptureConfiguration;
import android.media.projection.MediaProjection;

public final class PlaybackCaptureBuilders {
  public static AudioPlaybackCaptureConfiguration.Builder newPlaybackCaptureBuilder(MediaProjection mediaProjection) {
    return new AudioPlaybackCaptureConfiguration.Builder(mediaProjection);
  }
}

package unnamed;

import android.media.AudioFocusRequest;

public final class AudioFocusHelper {
  public static AudioFocusRequest.Builder createFocusRequestBuilder(int audioFocusGain) {
    return new AudioFocusRequest.Builder(audioFocusGain);
  }
}

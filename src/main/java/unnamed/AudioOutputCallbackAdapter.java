/*
 * Casts each accepted object to AudioOutput.a and calls its e(); any other type throws
 * ClassCastException.
 */
package unnamed;

import androidx.media3.exoplayer.audio.AudioOutput;

public final class AudioOutputCallbackAdapter implements Consumer2.Callback3 {
   public AudioOutputCallbackAdapter() {
   }

   @Override
   public final void accept(Object obj) {
      ((AudioOutput.a) obj).e();
   }

   public AudioOutputCallbackAdapter(int i) {
   }
}

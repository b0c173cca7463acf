/*
 * Release callback that casts the released object to AudioOutput.a and calls its b; any other type
 * throws ClassCastException.
 */
package unnamed;

import androidx.media3.exoplayer.audio.AudioOutput;

public final class AudioOutputReleaseCallback implements Consumer2.Callback3 {
    public AudioOutputReleaseCallback() {
    }

    @Override
    public final void notifyReleased(Object obj) {
        ((AudioOutput.a) obj).b();
    }

    public AudioOutputReleaseCallback(int i) {
    }
}

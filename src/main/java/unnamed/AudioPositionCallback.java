/*
 * Callback holding one long; invoke casts its argument to AudioOutput.a and passes the stored
 * value to its a method.
 */
package unnamed;

import androidx.media3.exoplayer.audio.AudioOutput;

public final class AudioPositionCallback implements Consumer2.Callback3 {
    public final long value;

    public AudioPositionCallback(long j) {
        this.value = j;
    }

    @Override
    public final void invoke(Object obj) {
        ((AudioOutput.a) obj).a(this.value);
    }
}

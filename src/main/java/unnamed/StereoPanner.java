package unnamed;

import androidx.annotation.FloatRange;

public final class StereoPanner {
    public static final float PAN_CENTER = 0.5f;

    // Splits a pan position into left and right channel attenuation.
    public static void panToChannels(@FloatRange(from = 0.0, to = 1.0) float pan, float[] channels) {
        // For example, pan 0.25 gives {0.5, 0}, pan 0.75 gives {0, 0.5}, and centre gives {0, 0}.
        if (pan <= 0.5f) {
            channels[0] = 1.0f - (2.0f * pan);
            channels[1] = 0.0f;
            return;
        }
        channels[0] = 0.0f;
        channels[1] = (2.0f * pan) - 1.0f;
    }
}

/*
 * Contract for an audio input channel that yields a PcmSink, reports its open state, releases it
 * and builds channel info. It also carries a helper that fills in a default argument.
 */
package unnamed;

import org.jetbrains.annotations.Nullable;

public interface AudioInputChannelApi {
    @Nullable
    PcmSink createAudioInputChannel(int sampleRate, int channelCount, boolean enabled);

    boolean isChannelOpen();

    void release();

    @Nullable
    AudioChannelInfo createChannelInfo(int sampleRate, int channelCount, int bufferSize);

    void setChannelActive(boolean active);

    public static final class AudioInputChannelDefaults {
        /**
         * Throws when superMarker is non-null. Otherwise a mask with value 4 set forces enabled to
         * false, so mask 4 overrides the caller's value while mask 0 keeps it, and the call is
         * then delegated.
         */
        public static PcmSink createAudioInputChannelWithDefaults(AudioInputChannelApi api, int sampleRate, int channelCount, boolean enabled, int defaultsMask, Object superMarker) {
            if(superMarker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: createAudioInputChannel");
            }
            // bit 4 of the mask selects the default value for enabled
            if((defaultsMask & 4) != 0) {
                enabled = false;
            }
            return api.createAudioInputChannel(sampleRate, channelCount, enabled);
        }
    }
}

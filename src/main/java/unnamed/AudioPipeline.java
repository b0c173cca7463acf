/*
 * Declares a Media3 audio chain that applies playback parameters and silence skipping, scales
 * media time, counts skipped frames and exposes its processors.
 */
package unnamed;

import androidx.media3.common.util.UnstableApi;

import androidx.media3.common.audio.AudioProcessor;

@UnstableApi public interface AudioPipeline {
    androidx.media3.common.PlaybackParameters setPlaybackParameters(androidx.media3.common.PlaybackParameters params);

    long scaleUs(long timeUs);

    boolean setSkipSilence(boolean enabled);

    long getSkippedFrames();

    AudioProcessor[] getAudioProcessors();
}

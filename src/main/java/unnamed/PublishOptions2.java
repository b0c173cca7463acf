/*
 * Settings for publishing a media stream: audio and video encoding parameter lists, a degradation
 * preference, string options, an enabled flag, optional bitrate bounds and a timeout. Callers fill
 * a Builder and call build(), which passes the builder's own lists and map to the new object.
 * Builder defaults are MAINTAIN_RESOLUTION, no bitrate bounds and a 120-second timeout. The
 * builder cannot set the track kind: every instance starts as AUDIO_AND_VIDEO, and hasAudio,
 * hasVideo and isSingleTrack are derived from it.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.webrtc.mozi.RtpParameters;

import owt.base.AudioEncodingParameters;
import owt.base.CheckCondition;
import owt.base.MediaConstraints;
import owt.base.VideoEncodingParameters;

public final class PublishOptions2 {
    /**
     * The only field with no builder setter. It changes only through setTrackKind.
     */
    public MediaConstraints.TrackKind trackKind;
    public final List<AudioEncodingParameters> audioParameters;
    public final List<VideoEncodingParameters> videoParameters;
    public final RtpParameters.DegradationPreference degradationPreference;
    public final HashMap<String, String> options;
    public boolean enabled;
    public Integer maxBitrate;
    public Integer minBitrate;
    public long timeoutMs;

    public static class Builder {
        /**
         * build() passes these same list objects to the new instance. Adding parameters after
         * build() therefore also changes what that instance holds, and two builds from one builder
         * share the lists.
         */
        public final List<AudioEncodingParameters> audioParameters = new ArrayList<>();
        public final List<VideoEncodingParameters> videoParameters = new ArrayList<>();
        public RtpParameters.DegradationPreference degradationPreference =
                RtpParameters.DegradationPreference.MAINTAIN_RESOLUTION;
        /**
         * null until setOptions is called. The map is stored as given, not copied.
         */
        public HashMap<String, String> options;
        /**
         * false unless setEnabled(true) is called.
         */
        public boolean enabled;
        public Integer maxBitrate = null;
        public Integer minBitrate = null;
        /**
         * 120 * 1000 = 120000 ms, which is two minutes.
         */
        public long timeoutMs = 120 * 1000;

        public Builder() {
        }

        /**
         * Each call appends, so repeated parameters are kept, in call order.
         */
        public Builder addAudioParameters(AudioEncodingParameters parameters) {
            CheckCondition.RCHECK(parameters);
            this.audioParameters.add(parameters);
            return this;
        }

        public Builder addVideoParameters(VideoEncodingParameters parameters) {
            CheckCondition.RCHECK(parameters);
            this.videoParameters.add(parameters);
            return this;
        }

        public PublishOptions2 build() {
            return new PublishOptions2(this.audioParameters, this.videoParameters, this.degradationPreference,
                    this.options, this.enabled, this.maxBitrate, this.minBitrate, this.timeoutMs);
        }

        public Builder setOptions(HashMap<String, String> options) {
            this.options = options;
            return this;
        }

        public Builder setDegradationPreference(RtpParameters.DegradationPreference degradationPreference) {
            this.degradationPreference = degradationPreference;
            return this;
        }

        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public Builder setTimeoutMs(long timeoutMs) {
            this.timeoutMs = timeoutMs;
            return this;
        }

        /**
         * Unlike the other builder setters, this one and setMaxBitrate return void and cannot be
         * chained, so call them as separate statements.
         */
        public void setMinBitrate(Integer minBitrate) {
            this.minBitrate = minBitrate;
        }

        public void setMaxBitrate(Integer maxBitrate) {
            this.maxBitrate = maxBitrate;
        }
    }

    public PublishOptions2(List<AudioEncodingParameters> audioParameters, List<VideoEncodingParameters> videoParameters,
                    RtpParameters.DegradationPreference degradationPreference, HashMap<String, String> options,
                    boolean enabled, Integer maxBitrate, Integer minBitrate, long timeoutMs) {
        // trackKind is not a constructor argument, so every new instance gets AUDIO_AND_VIDEO
        // whatever the builder held.
        this.trackKind = MediaConstraints.TrackKind.AUDIO_AND_VIDEO;
        this.maxBitrate = null;
        this.minBitrate = null;
        this.audioParameters = audioParameters;
        this.videoParameters = videoParameters;
        this.degradationPreference = degradationPreference;
        this.options = options;
        this.enabled = enabled;
        this.maxBitrate = maxBitrate;
        this.minBitrate = minBitrate;
        this.timeoutMs = timeoutMs;
    }

    public static Builder builder() {
        return new Builder();
    }

    public Integer getMinBitrate() {
        return this.minBitrate;
    }

    public long getTimeoutMs() {
        return this.timeoutMs;
    }

    public MediaConstraints.TrackKind getTrackKind() {
        return this.trackKind;
    }

    public Integer getMaxBitrate() {
        return this.maxBitrate;
    }

    /**
     * True for AUDIO or AUDIO_AND_VIDEO. With the default kind, both hasAudio and hasVideo return
     * true.
     */
    public boolean hasAudio() {
        MediaConstraints.TrackKind trackKind = this.trackKind;
        return trackKind == MediaConstraints.TrackKind.AUDIO || trackKind == MediaConstraints.TrackKind.AUDIO_AND_VIDEO;
    }

    public boolean hasVideo() {
        MediaConstraints.TrackKind trackKind = this.trackKind;
        return trackKind == MediaConstraints.TrackKind.VIDEO || trackKind == MediaConstraints.TrackKind.AUDIO_AND_VIDEO;
    }

    /**
     * True for any kind except AUDIO_AND_VIDEO, so both AUDIO and VIDEO alone give true.
     */
    public boolean isSingleTrack() {
        return this.trackKind != MediaConstraints.TrackKind.AUDIO_AND_VIDEO;
    }

    public void setTrackKind(MediaConstraints.TrackKind trackKind) {
        this.trackKind = trackKind;
    }

    /**
     * After build, maxBitrate can be changed through this setter, but minBitrate has no setter on
     * the built object.
     */
    public void setMaxBitrate(Integer maxBitrate) {
        this.maxBitrate = maxBitrate;
    }
}

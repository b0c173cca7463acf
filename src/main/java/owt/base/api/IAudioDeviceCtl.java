package owt.base.api;

import org.webrtc.mozi.audio.ExternalAudioSource;

/**
 * The media engine's audio devices in a conference: recording and playout, the capture options
 * (which input, Bluetooth) and their switching, muting, tones, per-stream gain and voice activity
 * notices, and the SFU mixer.
 */
public interface IAudioDeviceCtl {
    void initAudioOptions(boolean enable, boolean bluetooth, boolean force, String preferredOption);

    /** Switches to the capture option at index; true when it was applied. */
    boolean switchAudioDeviceOption(int index);

    int getAudioDeviceOptionIndex();

    int getAudioDeviceOptionSize();

    void startRecording();

    void stopRecording();

    void startPlaying();

    void stopPlaying();

    void resetAudioRecordingOrPlaying(boolean recording, boolean playing);

    void muteRender(boolean mute);

    void muteRecordedData(boolean mute, boolean keepDevice);

    int playTone(int type);

    void setStreamVolumeGain(int ssrc, float gain);

    void enableStreamVadChangedNotifier(int ssrc, String streamId, boolean enable);

    void enableSfuAudioMixer(boolean enable);

    void logAudioState(String tag);

    /** A source that takes PCM the app records itself (ExternalAudioWriter) into the sent audio. */
    ExternalAudioSource createExternalAudioSource(int sampleRate, int channels);

    void releaseExternalAudioSource(ExternalAudioSource source);

    /** A source whose PCM is played out instead of sent (StereoSplitRenderer). */
    ExternalAudioSource createExternalAudioRenderSource(int sampleRate, int channels);

    void releaseExternalAudioRenderSource(ExternalAudioSource source);

    void release();
}

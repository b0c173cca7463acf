package owt.base.api;

import org.webrtc.mozi.AudioSink;

import owt.base.VideoCapturer;

/** A local (captured) stream as the OWT SDK's clients see it. */
public interface ILocalStream {
    String id();

    void addAudioSink(AudioSink sink);

    void removeAudioSink(AudioSink sink);

    void dispose();

    void enableAudioAutoMix(boolean autoMix);

    boolean isAudioAutoMixEnabled();

    int getVolume();

    void refresh(VideoCapturer videoCapturer);

    void setVolumeListener(VolumeListener volumeListener);

    interface VolumeListener {
        void onVolume(int volume);
    }
}

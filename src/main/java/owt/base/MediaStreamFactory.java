package owt.base;

import org.webrtc.mozi.CompositorVideoSource;
import org.webrtc.mozi.MediaStream;

/**
 * Makes the engine's media streams for local streams and is told when their sources are released
 *.
 */
public interface MediaStreamFactory {
    MediaStream createMediaStream(VideoCapturer videoCapturer, MediaConstraints.AudioTrackConstraints audioTrackConstraints);

    MediaStream createMediaStream(CompositorVideoSource compositorVideoSource);

    void onVideoSourceRelease(String streamId);

    void onAudioSourceRelease();
}

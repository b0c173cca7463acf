/*
 * Holds the three engine objects a conference client needs and makes sure a media stream factory
 * always exists. OWTContext builds it with no stream factory, so the built-in
 * EngineMediaStreamFactory is used; that factory gives each stream a random id and derives its
 * track ids from it.
 */
package owt.base;

import java.util.UUID;

import org.webrtc.mozi.AudioTrack;
import org.webrtc.mozi.CompositorVideoSource;
import org.webrtc.mozi.McsConfigHelper;
import org.webrtc.mozi.MediaStream;
import org.webrtc.mozi.PeerConnectionFactory;
import org.webrtc.mozi.VideoTrack;

/**
 * The conference client's handle on the engine's peer connection factory, the media stream
 * factory built over it and the engine's config reader.
 */
public class PCFactoryProxy {
    private final PeerConnectionFactory peerConnectionFactory;
    private final MediaStreamFactory mediaStreamFactory;
    private final McsConfigHelper mcsConfigHelper;

    /**
     * Leaves the config reader null, so getMcsConfigHelper returns null for a proxy built this
     * way.
     */
    public PCFactoryProxy(PeerConnectionFactory peerConnectionFactory, MediaStreamFactory mediaStreamFactory) {
        this(peerConnectionFactory, mediaStreamFactory, null);
    }

    public PCFactoryProxy(PeerConnectionFactory peerConnectionFactory, MediaStreamFactory mediaStreamFactory,
                          McsConfigHelper mcsConfigHelper) {
        this.peerConnectionFactory = peerConnectionFactory;
        // Both constructors pass through here, so getMediaStreamFactory never returns null.
        this.mediaStreamFactory = mediaStreamFactory != null ? mediaStreamFactory : new EngineMediaStreamFactory();
        this.mcsConfigHelper = mcsConfigHelper;
    }

    public static boolean isVideoEncoderSupportSimulcast() {
        return PeerConnectionFactory.isVideoEncoderSupportSimulcast();
    }

    public PeerConnectionFactory getPeerConnectionFactory() {
        return peerConnectionFactory;
    }

    public MediaStreamFactory getMediaStreamFactory() {
        return mediaStreamFactory;
    }

    public McsConfigHelper getMcsConfigHelper() {
        return mcsConfigHelper;
    }

    /**
     * Makes the engine's streams for local streams: an audio track when audio constraints are
     * given, a video track when a capturer or compositor source is.
     */
    static final class EngineMediaStreamFactory implements MediaStreamFactory {
        @Override
        public MediaStream createMediaStream(VideoCapturer videoCapturer,
                                             MediaConstraints.AudioTrackConstraints audioTrackConstraints) {
            // The random id makes streams distinct; an id of "abc" gives track ids "abc-audio" and
            // "abc-video".
            MediaStream stream = new MediaStream(UUID.randomUUID().toString());
            // Only a non-null value matters here, not what the constraints contain; with both
            // arguments null the stream has no tracks.
            if (audioTrackConstraints != null) {
                stream.audioTracks.add(new AudioTrack(stream.getId() + "-audio"));
            }
            if (videoCapturer != null) {
                stream.videoTracks.add(new VideoTrack(stream.getId() + "-video"));
            }
            return stream;
        }

        @Override
        public MediaStream createMediaStream(CompositorVideoSource compositorVideoSource) {
            MediaStream stream = new MediaStream(UUID.randomUUID().toString());
            if (compositorVideoSource != null) {
                stream.videoTracks.add(new VideoTrack(stream.getId() + "-video"));
            }
            return stream;
        }

        /**
         * Nothing is held per stream, so the release calls have nothing to free.
         */
        @Override
        public void onVideoSourceRelease(String streamId) {
        }

        @Override
        public void onAudioSourceRelease() {
        }
    }
}

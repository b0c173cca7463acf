package owt.base;

import java.util.HashMap;
import java.util.concurrent.Executor;

import org.webrtc.mozi.MediaStream;
import org.webrtc.mozi.VideoSink;
import org.webrtc.mozi.VideoTrack;

import owt.base.api.IStream;

/**
 * The OWT SDK's base stream: the engine's media stream, where its media comes from,
 * its attributes, and the executor its engine work runs on; as an IStream, renderers (sinks)
 * attach to its video track, and a video processor sees its frames first.
 */
public abstract class Stream implements IStream {
    public MediaStream mediaStream;
    public StreamSourceInfo streamSourceInfo;
    public HashMap<String, String> attributes;
    private volatile boolean mirror;
    private volatile IStream.VideoProcessor videoProcessor;
    private volatile Executor executor = new Executor() {
        @Override
        public void execute(Runnable command) {
            command.run();
        }
    };

    public String id() {
        return mediaStream == null ? null : mediaStream.getId();
    }

    public StreamSourceInfo getStreamSourceInfo() {
        return streamSourceInfo;
    }

    public HashMap<String, String> getAttributes() {
        return attributes;
    }

    public void setAttributes(HashMap<String, String> attributes) {
        this.attributes = attributes;
    }

    public boolean hasAudio() {
        return mediaStream != null && !mediaStream.audioTracks.isEmpty();
    }

    public boolean hasVideo() {
        return mediaStream != null && !mediaStream.videoTracks.isEmpty();
    }

    public void enableAudio() {
        setAudioEnabled(true);
    }

    public void disableAudio() {
        setAudioEnabled(false);
    }

    public void enableVideo() {
        setVideoEnabled(true);
    }

    public void disableVideo() {
        setVideoEnabled(false);
    }

    @Override
    public void attach(VideoSink sink) {
        attach(false, sink, false);
    }

    @Override
    public void attach(VideoSink sink, boolean preferDirectBuffer) {
        attach(false, sink, preferDirectBuffer);
    }

    /** The sink goes on the first video track; a stream without video has none to take it. */
    @Override
    public void attach(boolean defaultAttach, VideoSink sink, boolean preferDirectBuffer) {
        if (sink != null && hasVideo()) {
            mediaStream.videoTracks.get(0).addSink(sink);
        }
    }

    @Override
    public void detach(VideoSink sink) {
        if (sink != null && hasVideo()) {
            mediaStream.videoTracks.get(0).removeSink(sink);
        }
    }

    @Override
    public void setMirror(boolean mirror) {
        this.mirror = mirror;
    }

    @Override
    public boolean isMirror() {
        return mirror;
    }

    /** The processor replaces the previous one, which is stopped. */
    @Override
    public void setVideoProcessor(IStream.VideoProcessor processor, boolean initVideoTrack) {
        IStream.VideoProcessor old = videoProcessor;
        videoProcessor = processor;
        if (old != null && old != processor) {
            old.stop();
        }
    }

    public IStream.VideoProcessor getVideoProcessor() {
        return videoProcessor;
    }

    /** A composite stream carries this stream's attributes and mirror state. */
    @Override
    public void syncDataToCompositeStream(IStream stream) {
        if (stream != null && stream != this) {
            stream.setAttributes(attributes == null ? null : new HashMap<>(attributes));
            stream.setMirror(mirror);
        }
    }

    @Override
    public void removeVideoTracks() {
        if (mediaStream != null) {
            for (VideoTrack track : mediaStream.videoTracks) {
                track.setEnabled(false);
            }
            mediaStream.videoTracks.clear();
        }
    }

    private void setAudioEnabled(boolean enabled) {
        if (hasAudio()) {
            mediaStream.audioTracks.get(0).setEnabled(enabled);
        }
    }

    private void setVideoEnabled(boolean enabled) {
        if (hasVideo()) {
            mediaStream.videoTracks.get(0).setEnabled(enabled);
        }
    }

    /** Where the stream's engine work runs: on the caller's thread until a channel sets its own. */
    public Executor getExecutor() {
        return executor;
    }

    public void setExecutor(Executor executor) {
        if (executor != null) {
            this.executor = executor;
        }
    }

    /** One RTP stream's SSRCs: the media, its retransmission and its FEC. */
    public static class SsrcGroup {
        public long ssrc;
        public long rtxSsrc;
        public long fecSsrc;
    }

    /** Where a stream's video and audio come from. */
    public static class StreamSourceInfo {
        /** Where a stream's video comes from; type is its name in the signalling ("source"). */
        public enum VideoSourceInfo {
            CAMERA("camera"), SCREEN_CAST("screen-cast");

            public final String type;

            VideoSourceInfo(String type) {
                this.type = type;
            }
        }

        /** Where a stream's audio comes from; type is its name in the signalling ("source"). */
        public enum AudioSourceInfo {
            MIC("mic");

            public final String type;

            AudioSourceInfo(String type) {
                this.type = type;
            }
        }

        public final VideoSourceInfo videoSourceInfo;
        public final AudioSourceInfo audioSourceInfo;

        public StreamSourceInfo(VideoSourceInfo videoSourceInfo, AudioSourceInfo audioSourceInfo) {
            this.videoSourceInfo = videoSourceInfo;
            this.audioSourceInfo = audioSourceInfo;
        }
    }
}

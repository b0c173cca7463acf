/*
 * Adapts an IStream to the CaptureSource interface. Getters read the stream's id, source info,
 * local publish size or remote video format, and the audio and video setters forward enable or
 * disable calls to the stream. Per-source state lives here rather than on the stream: a
 * StreamStats object, the CaptureFrame set through setFrame, and a flagged marker. attach and
 * detach log the sink and label through AppLogger, then pass the call to the stream.
 */
package unnamed;

import org.webrtc.mozi.VideoSink;

import owt.base.LocalStream;
import owt.base.RemoteStream;
import owt.base.Stream;
import owt.base.api.IStream;
import androidx.annotation.NonNull;

public class McsStream implements CaptureSource {

    public static final String TAG = "McsStream";
    @NonNull
    public IStream stream;
    /**
     * Created once with the wrapper and returned by getStream; nothing here replaces it.
     */
    public StreamStats stats = new StreamStats();
    public CaptureFrame renderer;
    public boolean flagged = false;


    public McsStream(@NonNull IStream stream) {
       this.stream = stream;
    }


    @Override
    public String getStreamId() {
        // With no stream this returns an empty id instead of throwing, and getLabel and getName
        // inherit that behavior.
        if (stream == null) {
            return "";
        }
        return stream.id();
    }

    /** The wrapped stream's video source kind ("camera", "screen-cast" ...). */
    @Override
    public String getType() {
        return getVideoType();
    }

    @Override
    public String getName() {
        // Name and label are both the stream id.
        return getLabel();
    }

    /** The publishing participant of a remote stream; a local stream names none. */
    @Override
    public String getOrigin() {
        return stream instanceof RemoteStream ? ((RemoteStream) stream).origin() : "";
    }

    /** A local stream's publish size, a remote stream's published video size; 0 when not told. */
    @Override
    public int getWidth() {
        if (stream instanceof LocalStream) {
            return ((LocalStream) stream).resolutionWidth;
        }
        return stream instanceof RemoteStream ? ((RemoteStream) stream).getVideoFormat().width : 0;
    }

    @Override
    public int getHeight() {
        if (stream instanceof LocalStream) {
            return ((LocalStream) stream).resolutionHeight;
        }
        return stream instanceof RemoteStream ? ((RemoteStream) stream).getVideoFormat().height : 0;
    }

    @Override
    public void setFlagged(boolean flagged) {
        this.flagged = flagged;
    }

    @Override
    public boolean isLocal() {
        // Decided purely by the concrete class, so a stream that is neither local nor remote
        // counts as not local.
        return stream instanceof LocalStream;
    }

    @Override
    public void setAudioEnabled(boolean value) {
        // With no stream the request is dropped without error.
        if (stream != null) {
            if (value) {
                stream.enableAudio();
            } else {
                stream.disableAudio();
            }
        }
    }

    @Override
    public boolean hasAudio() {
        return stream != null && stream.hasAudio();
    }

    @Override
    public boolean hasVideo() {
        return stream != null && stream.hasVideo();
    }

    @Override
    public boolean isMirror() {
        return stream.isMirror();
    }

    @Override
    public boolean isFlagged() {
        return flagged;
    }

    @Override
    public String getVideoType() {
        if (stream == null) {
            return "";
        }
        // Either level of the source info may be absent, and any missing level gives "".
        Stream.StreamSourceInfo streamSourceInfo = stream.getStreamSourceInfo();
        if (streamSourceInfo != null) {
            Stream.StreamSourceInfo.VideoSourceInfo videoSourceInfo = streamSourceInfo.videoSourceInfo;
            if (videoSourceInfo != null) {
                return videoSourceInfo.type;
            }
        }
        return "";
    }

    @Override
    public String getLabel() {
        return getStreamId();
    }

    @Override
    public void setVideoEnabled(boolean value) {
        if (stream != null) {
            if (value) {
                stream.enableVideo();
            } else {
                stream.disableVideo();
            }
        }
    }

    @Override
    public StreamStats getStream() {
        return stats;
    }

    @Override
    public CaptureFrame getFrame() {
        return this.renderer;
    }

    /**
     * Only stores the frame; nothing is attached to the stream here.
     */
    @Override
    public void setFrame(CaptureFrame renderFrame) {
        this.renderer = renderFrame;
    }

    @Override
    public void setMirror(boolean flag) {
        stream.setMirror(flag);
    }

    @Override
    public String getLabel2() {
        return "";
    }

    public void attach(boolean zOrderOnTop, VideoSink videoSink, boolean raw){
        // The sink may be null. Logging is then skipped, but the call still goes to the stream.
        if (videoSink != null) {
            AppLogger.info(TAG, StringUtils9.concat(videoSink.toString(),
                    " attach to stream ", getLabel(), " , raw = ", String.valueOf(raw)));
        }
        stream.attach(zOrderOnTop, videoSink, raw);
    }

    public void detach(VideoSink videoSink){
        AppLogger.info(TAG, StringUtils9.concat(videoSink.toString(),
                " detach to stream ", getLabel()));
        stream.detach(videoSink);
    }

    /**
     * Returns the wrapped stream itself, unlike getStream, which returns the stats object.
     */
    public IStream getStream2(){
        return stream;
    }
}

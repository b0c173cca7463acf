package owt.base.api;

import java.util.HashMap;

import org.webrtc.mozi.VideoFrame;
import org.webrtc.mozi.VideoSink;

import owt.base.Stream;

import androidx.annotation.Nullable;

/**
 * Common surface of a media stream: renderer attach and detach, id, source info, attributes, audio
 * and video switches, mirroring and frame processing.
 */
public interface IStream {

    // to attach video renderer for direct render.
    void attach(VideoSink fromTrack);

    // to attach video renderer for direct render.
    void attach(VideoSink fromTrack, boolean preferDirectBuffer);

    // to attach video renderer for direct render.
    void attach(boolean defaultAttach, VideoSink fromTrack, boolean preferDirectBuffer);

    // to detach video renderer for direct render.
    void detach(VideoSink fromTrack);

    // return stream id.
    String id();

    // stream source device information.
    Stream.StreamSourceInfo getStreamSourceInfo();

    // return extra attributes of the stream.
    HashMap<String, String> getAttributes();

    // set extra attributes of the stream.
    void setAttributes(HashMap<String, String> attributes);

    // video enabled or not.
    boolean hasVideo();

    // audio enabled or not.
    boolean hasAudio();

    // enable audio.
    void enableAudio();

    // disable audio.
    void disableAudio();

    // enable video.
    void enableVideo();

    // disable video.
    void disableVideo();

    // set mirror state.
    void setMirror(boolean mirror);

    // return mirror state.
    boolean isMirror();

    //set video processor
    void setVideoProcessor(@Nullable VideoProcessor processor, boolean initVideoTrack);

    void syncDataToCompositeStream(IStream stream);

    /**
     *  Used to get video data.
     * */
    public static interface VideoDeliver{
        /**
         * Transfer data to the corresponding VideoSink.
         * */
        void deliver(VideoFrame videoFrame);
    }

    /**
     * Hook between incoming frames and the renderers. start hands over the deliver that processed
     * frames go on to, process is given each frame, and stop ends processing.
     */
    public static interface VideoProcessor{
        /**
         * Start processing; processed frames are handed to the given deliver.
         * */
        void start(VideoDeliver videoDeliver);
        /**
         * Process video data.
         * */
        boolean process(VideoFrame videoFrame);
        /**
         * Stop processing.
         * */
        void stop();
        /**
         * Used for processing optimization.
         * */
        boolean optDeliver();
        /**
         * Used for concurrent problem.
         * */
        boolean fixConcurrent();
    }

    /**
     * Remove video tracks.
     */
    void removeVideoTracks();
}

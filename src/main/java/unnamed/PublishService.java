package unnamed;

import com.alibaba.android.mozisdk.mozi.idl.models.MoziConfCommonResult;

import owt.base.MediaConstraints;

/**
 * A conference's publishing feature (ConferenceClient.getSignalState, looked up with
 * getFeature): publishes the local streams by name ("camera", "screen-cast"), tells and mutes
 * their tracks, the audio scene of a stream, and the interpreter's translated stream.
 */
public interface PublishService extends BaseService2 {

    /** A publish of the named local stream. */
    final class Request {
        public final String name;
        /** A retry of an earlier publish. */
        public boolean retry;
        /** Whether the video track goes out too (else audio only). */
        public boolean publishVideo = true;
        /** The video size to publish; null for the publisher's own. */
        public Resolution profile;

        public Request(String name) {
            this.name = name;
        }
    }

    void publish(Request request, ResultCallback16 callback);

    boolean hasTrack(String name, StreamMediaType type);

    void muteTrack(String name, MediaConstraints.TrackKind kind, boolean muted, ResultCallback16 callback);

    /** The audio scene of the named stream: an AudioScenes.Type name. */
    void setScene(String name, String scene);

    void setTranslateLanguage(String type);

    /** Publishes the interpreter's stream for the language type ("common" for none). */
    void publishTranslator(String type, ResultCallback16<MoziConfCommonResult> callback);
}

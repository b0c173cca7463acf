package unnamed;

/**
 * A remote stream as the Mozi client hands it on: the stream the conference published
 * (StreamSessionAdapter over the OWT stream source), kept by StreamCache per id, owner and type,
 * looked up by SSRC for voice activity and subscribed by the interpreting and VAD components.
 */
public interface RemoteStream2 extends CaptureSource {
    /** The stream's id in the Mozi client. */
    String getId();

    /** The OWT stream id. */
    String getStreamId();

    /** The id the conference's audio controls (gain, VAD notices) take for this stream. */
    String getSessionId();

    String getName();

    /** "camera", "screen", "mixed" ...; empty when not told. */
    String getType();

    /** The owner's user id (StreamCache groups streams by it). */
    String getUserId();

    /** The publishing participant. */
    String getOrigin();

    /** The stream's audio description; empty without audio. */
    String getSdp();

    boolean hasSsrc(long ssrc);

    /** The resolutions, frame rates and bitrates the stream can be subscribed at (MoziSubscriber picks one). */
    StreamCapabilities getStreamInfo();

    /** A line that tells the stream apart in logs: its id, origin and type. */
    String getLabel();

    /** The kind of the stream's audio source, as the stream reports it; null when it reports none. */
    String getAudioSourceType();

    /** Listens to the stream's subscription; a listener already added is not added again. */
    void addSubscriptionListener(StreamSubscriptionListener listener);

    void removeSubscriptionListener(StreamSubscriptionListener listener);
}

package unnamed;

/**
 * A media source of the Mozi client that a publish channel sends (the capture
 * components, BaseCapturer): its type ("camera", "screen-cast"), the local stream it makes, and
 * the sender settings it takes from the publish config.
 */
public interface PublishTrack {
    String getSourceType();

    boolean isCameraSource();

    /** The type's sender settings in a publish config, null when it has none. */
    MergeableInfo getPublishInfo(PublishConfigWrapper item);

    void applyPublishConfig(PublishConfigWrapper item);

    /** The local stream to publish (its capture and the client's audio), null when it can't be made. */
    LocalStream2 createLocalStream();
}

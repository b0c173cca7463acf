package unnamed;

/**
 * A stream of the conference as the Mozi client lists it: a remote stream
 * (RemoteStream2) or a local capture source (CaptureSource); its id, type ("camera",
 * "screen-cast" ...), name and the participant that publishes it.
 */
public interface StreamItem {
    String getStreamId();

    String getType();

    String getName();

    String getOrigin();

    /** The video's width and height in pixels, 0 when not known. */
    int getWidth();

    int getHeight();
}

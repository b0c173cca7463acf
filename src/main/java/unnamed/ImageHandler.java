package unnamed;

/**
 * What a media source makes for a local stream's parameters (MediaSource/CallSession
 * createStream(Flags), OwtConferenceSession's DefaultStreamManager). No caller uses one yet.
 */
public interface ImageHandler {
    /** The local stream parameters createStream takes. */
    class Flags {
    }
}

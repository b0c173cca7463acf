package unnamed;

/**
 * The server's answer for one published track, an entry of a publish answer's detail
 * status: its code and message ("ok" on success), the session id the server gave the track, the
 * local track id it answers ("AudioTrack-..."/"VideoTrack-...") and the media type.
 */
public class PublishTrackAck {
    private final int code;
    private final String status;
    private final String sessionId;
    private final String trackId;
    private final String mediaType;

    public PublishTrackAck(int code, String status, String sessionId, String trackId, String mediaType) {
        this.code = code;
        this.status = status;
        this.sessionId = sessionId;
        this.trackId = trackId;
        this.mediaType = mediaType;
    }

    public int getCode() {
        return code;
    }

    public String getStatus() {
        return status;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getTrackId() {
        return trackId;
    }

    /** "audio" or "video". */
    public String getMediaType() {
        return mediaType;
    }
}

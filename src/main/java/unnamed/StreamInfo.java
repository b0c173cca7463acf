package unnamed;

/**
 * A stream the conference published, as the session indexes it (ConferenceClient
 * getMember/getMembersOfStream/getMembersByRole, MoziConfSession's stream registry): its id, its
 * type ("camera", "screen-cast" ...) and the participant that published it (origin).
 */
public class StreamInfo {
    public final String streamId;
    public final String type;
    public final String origin;

    public StreamInfo(String streamId, String type, String origin) {
        this.streamId = streamId;
        this.type = type;
        this.origin = origin;
    }

    public String getStreamId() {
        return streamId;
    }

    public String getType() {
        return type;
    }

    public String getOrigin() {
        return origin;
    }
}

package unnamed;

import java.util.List;

/**
 * A remote participant of the conference as the Mozi client keeps it (CallSession's
 * user groups, StreamCache): its participant id, session id, and the remote streams it
 * publishes, which the client adds and removes as they come and go.
 */
public interface RemoteUser extends ParticipantSource {
    /** The participant id (StreamCache keys the groups by it; a stream's user id names it). */
    String getId();

    String getSessionId();

    /** Whether this participant is the local one. */
    boolean isSelf();

    List<RemoteStream2> getStreams();

    void addStream(RemoteStream2 stream);

    void removeStream(RemoteStream2 stream);
}

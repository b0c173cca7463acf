package unnamed;

/**
 * A tracked event that starts a conference session's statistics: the statistics take
 * the session id and this client's participant id from its room.
 */
public interface SessionStartEvent {
    ConferenceSession getSession();
}

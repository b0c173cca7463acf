package unnamed;

/**
 * Finds a remote participant's streams in the call session, by its participant id:
 * the streams of its group (CallSession.getGroup); null without a session or such a group.
 */
public final class StreamLookup {
    private StreamLookup() {
    }

    public static ObservableItems<StreamItem> findStreams(CallSession callSession, String participantSessionId) {
        if (callSession == null || participantSessionId == null) {
            return null;
        }
        RemoteUser group = callSession.getGroup(participantSessionId);
        return group == null ? null : group.getParticipants();
    }
}

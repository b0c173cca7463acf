package unnamed;

/** Questions about a conference session that only its implementation can answer. */
public final class ConfSessions {
    private ConfSessions() {
    }

    /** Whether the session joined as one of several clients of the same user (MoziConfSession's join request). */
    public static boolean isMultiClientJoin(ConferenceClient session) {
        if (!(session instanceof MoziConfSession)) return false;
        MoziConfSession mozi = (MoziConfSession) session;
        return mozi.joinRequest != null && mozi.joinRequest.isMultiClientJoin();
    }
}

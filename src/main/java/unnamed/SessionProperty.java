package unnamed;

/** The room's versions the consistency protector keeps on the ConferenceSession. */
public enum SessionProperty {
    /** The version of the participant list this client holds. */
    PARTICIPANT_VER,
    /** The version of the stream list this client holds. */
    STREAMS_VER
}

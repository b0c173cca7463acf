package unnamed;

/** What the consistency protector reads of a Participant. */
public enum ParticipantProperty {
    /** The participant's version as the server sent it ("ver"). */
    VERSION
}

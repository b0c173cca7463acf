package unnamed;

/**
 * A request to bring a paragraph into view: id is the seek that asked for it (the transcript
 * marks each id handled once), paragraphKey the paragraph's id, or null when no paragraph matches.
 */
public final class LocateRequest {
    public final long id;
    public final String paragraphKey;

    public LocateRequest(long id, String paragraphKey) {
        this.id = id;
        this.paragraphKey = paragraphKey;
    }
}

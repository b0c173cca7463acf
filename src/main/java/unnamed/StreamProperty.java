package unnamed;

/** What the consistency protector reads of a remote stream. */
public enum StreamProperty {
    /** The stream's version as the server sent it ("ver"). */
    VERSION
}

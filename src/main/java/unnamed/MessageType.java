package unnamed;

/** A tag as the editor sends it to the server: its name, whether it matches recordings automatically, and its description. */
public final class MessageType {
    public final String displayName;
    public final boolean autoMatch;
    public final String description;

    public MessageType(String displayName, boolean autoMatch, String description) {
        this.displayName = displayName;
        this.autoMatch = autoMatch;
        this.description = description;
    }
}

package unnamed;

/** A feedback reason: its key and its shown text (Java callers read the text as tagText). */
public final class FeedbackTag {
    public final String key;
    public final String text;
    public final String tagText;

    public FeedbackTag(String key, String text) {
        this.key = key;
        this.text = text;
        this.tagText = text;
    }

    public final String getKey() {
        return key;
    }

    public final String getText() {
        return text;
    }
}

package unnamed;

/** The separator and the text of each part that EntryAppender writes between map entries. */
public final class EntryFormat {
    public final String separator;

    public EntryFormat(String separator) {
        this.separator = separator;
    }

    /** A CharSequence as it is, anything else by its toString (a null part is rejected). */
    public static CharSequence toText(Object part) {
        part.getClass();
        return part instanceof CharSequence ? (CharSequence) part : part.toString();
    }
}

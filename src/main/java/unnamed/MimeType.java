package unnamed;

/** A MIME type with its charset (null for binary types), as MimeTypes maps file extensions. */
public final class MimeType {
    public final String mimeType;
    public final String encoding;

    public MimeType(String mimeType, String encoding) {
        this.mimeType = mimeType;
        this.encoding = encoding;
    }
}

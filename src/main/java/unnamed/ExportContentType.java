package unnamed;

/** What an export holds; value is the name the export request sends. */
public enum ExportContentType {
    TRANSCRIPT("TRANSCRIPT"),
    SUMMARY("SUMMARY");

    public final String value;

    ExportContentType(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }
}

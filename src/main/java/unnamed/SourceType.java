package unnamed;

/** Where a SessionHost's session came from (getSource/setSource; OTHER by default). */
public enum SourceType {
    OTHER
}

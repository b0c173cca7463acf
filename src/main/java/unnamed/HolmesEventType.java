package unnamed;

/**
 * Kinds of Holmes trace events; value is the number the native tracer takes.
 */
public enum HolmesEventType {
    HolmesInfoEvent(0),
    HolmesDurationEvent(1),
    HolmesMetadataEvent(2);

    public final int value;

    HolmesEventType(int value) {
        this.value = value;
    }
}

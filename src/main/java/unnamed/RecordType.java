package unnamed;

/**
 * Kinds of raw Holmes records (holmesWrite); value is the number the native tracer takes.
 */
public enum RecordType {
    HolmesRecordEvent(0);

    public final int value;

    RecordType(int value) {
        this.value = value;
    }
}

package unnamed;

/** The descriptor a Prioritized entry gives. */
public interface FieldType {
}

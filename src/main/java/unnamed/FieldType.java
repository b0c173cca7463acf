package unnamed;

/** The descriptor a Prioritized entry gives (part libs-a). */
public interface FieldType {
}

package unnamed;

/** The state a value holder is in; EmptyValue is the one with no content (part libs-a). */
public abstract class ValueState {
}

package unnamed;

/** The state a value holder is in; EmptyValue is the one with no content. */
public abstract class ValueState {
}

package unnamed;

public enum State {
    IDLE,
    CREATING,
    RUNNING,
    ENDED;
    /**
     * Creates a new array with all elements of this enum (in [ordinal] order).
     * @return Array of State elements in the same order as they appear in the declaration.
     */
    public static final State[] all() {
        // Builds a new array on each call, so callers may modify it.
        return (new State[] {IDLE, CREATING, RUNNING, ENDED});
    }
}

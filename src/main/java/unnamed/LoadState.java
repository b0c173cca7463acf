package unnamed;

/**
 * Values cover one load cycle: in progress, loaded, or failed with or without a retry.
 */
public enum LoadState {
    LOADING,
    CONTENT,
    RETRYABLE_ERROR,
    FATAL_ERROR,
    // Before the first load has started.
    IDLE;

    /**
     * Builds a fresh array on each call, so callers may change it.
     */
    public static final LoadState[] allStates() {
        return new LoadState[]{LOADING, CONTENT, RETRYABLE_ERROR, FATAL_ERROR, IDLE};
    }
}

package unnamed;

public enum HttpMethod {
	/**
	 * Ordinals follow declaration order, so reordering changes ordinal().
	 */
	DELETE, GET, HEAD, POST, PUT, OPTIONS;
}

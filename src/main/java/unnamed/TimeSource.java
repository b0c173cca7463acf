package unnamed;

public interface TimeSource {
	/**
	 * Returns the current time as a long; the unit is up to the implementation.
	 */
	long now();
}

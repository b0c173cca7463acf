/*
 * Provides a static initialize entry point that has no effect.
 */
package unnamed;

public class NoOpInitializer {

    /** Intentionally does nothing. */
    public static void initialize() {
    }

}

/*
 * A callback with no arguments and no result, invoked through run.
 */
package unnamed;

public interface VoidCallback {
    void run();
}

/*
 * Callback interface with a single onStopped notification that takes no arguments and returns
 * nothing.
 */
package unnamed;

public interface StopListener {
    void onStopped();
}

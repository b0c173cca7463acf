/*
 * Declares a single operation, cancel, for work that can be stopped.
 */
package unnamed;

public interface Cancellable {
    void cancel();
}

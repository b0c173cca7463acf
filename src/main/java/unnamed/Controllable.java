/*
 * Declares two void operations with no arguments, stop and reset, for implementers to provide.
 */
package unnamed;

public interface Controllable {
    void stop();

    void reset();
}

/*
 * Lifecycle contract with four callbacks: initialize, onStart, onStop, release.
 */
package unnamed;

public interface Initializable {
    void initialize();
    void onStart();
    void onStop();
    void release();
}

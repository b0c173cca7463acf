/*
 * Lifecycle stages of a recording, from starting to one of three outcomes.
 */
package unnamed;

public enum RecordingState
{
    STARTING,
    RECORDING,
    FINISHING,
    COMPLETED,
    FAILED,
    CANCELED;

    private RecordingState() {
    }
}

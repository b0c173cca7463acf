/*
 * Four recording states; allStates returns a new array of them in declaration order.
 */
package unnamed;

public enum RecordingState2 {
    IDLE,
    RECORDING,
    PAUSED,
    STOPPED;

    public static final RecordingState2[] allStates() {
        return new RecordingState2[] {
            IDLE,
            RECORDING,
            PAUSED,
            STOPPED
        };
    }

}

/*
 * Enumerates four audio sources; getAll returns a new array holding them in declaration order.
 */
package unnamed;

public enum AudioSource {
    A1_LOCAL,
    A1_CLOUD,
    APP_RECORDING,
    IMPORTED_AUDIO;

    private AudioSource() {
    }

    public static final AudioSource[] getAll() {
        return new AudioSource[]{A1_LOCAL, A1_CLOUD, APP_RECORDING, IMPORTED_AUDIO};
    }

}

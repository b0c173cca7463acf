/*
 * Three switch modes; getAll returns values(), a new array on each call.
 */
package unnamed;

public enum SwitchMode {
    AUTO,
    MANUAL,
    OTHERS;

    public static final SwitchMode[] getAll() {
        return values();
    }
}

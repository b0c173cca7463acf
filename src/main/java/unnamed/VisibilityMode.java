/*
 * Three visibility modes; getAllModes builds a new array of all three on each call.
 */
package unnamed;

public enum VisibilityMode {
    HIDDEN,
    INCOGNITO,
    MORE;

    public static final VisibilityMode[] getAllModes() {
        return new VisibilityMode[]{HIDDEN, INCOGNITO, MORE};
    }
}

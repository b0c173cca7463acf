/*
 * Two-constant enum; the code argument is ignored, and allModes returns a fresh array.
 */
package unnamed;

public enum CopyMode {
    COPY(0),
    SHARE(0);

    private CopyMode() {
    }

    public static final CopyMode[] allModes() {
        return new CopyMode[]{COPY, SHARE};
    }

    private CopyMode(int code) {
    }
}

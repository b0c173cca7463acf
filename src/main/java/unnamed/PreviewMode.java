/*
 * Three preview modes, each with a fixed string label: "all", "backOnly" and "hidden".
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public enum PreviewMode {
    ALL("all"),
    BACK_ONLY("backOnly"),
    HIDDEN("hidden");

    @NotNull
    public final String label;

    PreviewMode(String label) {
        this.label = label;
    }

    /**
     * @noinspection unused
     */
    public static final PreviewMode[] allModes() {
        // Returns a new array in declaration order on each call.
        return new PreviewMode[]{ALL, BACK_ONLY, HIDDEN};
    }

    @NotNull
    public final String getLabel() {
        return this.label;
    }
}

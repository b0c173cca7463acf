/*
 * Enumerates layout modes, each tied to a fixed lowercase string label so it can be written out as
 * text and read back. It offers lookup by label and uses Speech as the default. The static methods
 * on the enum forward to, or repeat, the Companion's logic.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public enum LayoutMode {
    Speech("speech"),
    FullScreen("full_screen"),
    FullScreenAndSpeaker("full_screen_and_speaker"),
    FullScreenAndFocus("full_screen_and_focus"),
    AutoGrid("auto_grid"),
    AutoFollow("auto_follow");

    @NotNull
    public static final Companion Companion = new Companion(null);
    @NotNull
    public final String label;

    LayoutMode(String label) {
        this.label = label;
    }

    /**
     * Builds a new array in declaration order on each call, so callers may modify it freely.
     */
    public static final LayoutMode[] valuesArray() {
        return new LayoutMode[]{Speech, FullScreen, FullScreenAndSpeaker, FullScreenAndFocus, AutoGrid, AutoFollow};
    }

    @Nullable
    public static final LayoutMode fromLabel(@Nullable String label) {
        return Companion.fromLabel(label);
    }

    @NotNull
    public static final LayoutMode getDefault() {
        return Speech;
    }

    @NotNull
    public final String getLabel() {
        return this.label;
    }

    public static final class Companion {
        public Companion() {
        }

        @Nullable
        public final LayoutMode fromLabel(@Nullable String label) {
            // Matching is exact and case-sensitive on the label, not the constant name:
            // "full_screen" gives FullScreen, while "FullScreen", an unknown label or null gives
            // null.
            if (label == null) {
                return null;
            }
            for (LayoutMode layoutMode : LayoutMode.values()) {
                if (Intrinsics.areEqual(layoutMode.label, label)) {
                    return layoutMode;
                }
            }
            return null;
        }

        @NotNull
        public final LayoutMode getDefault() {
            return LayoutMode.Speech;
        }

        public Companion(DefaultConstructorMarker marker) {
        }
    }
}

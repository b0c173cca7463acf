package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Layout modes keyed by a string label. fromLabel maps a label back to its constant, and Speech is
 * the default.
 */
public enum LayoutMode {
    Speech("speech"),
    FullScreen("full_screen"),
    FullScreenAndSpeaker("full_screen_and_speaker"),
    FullScreenAndFocus("full_screen_and_focus"),
    AutoGrid("auto_grid"),
    AutoFollow("auto_follow");

    @NonNull2
    public static final Companion Companion = new Companion(null);
    @NonNull2
    public final String label;

    LayoutMode(String label) {
        this.label = label;
    }

    /**
     * Returns a fresh array in declaration order on every call, so callers may modify it.
     */
    public static final LayoutMode[] valuesArray() {
        return new LayoutMode[]{Speech, FullScreen, FullScreenAndSpeaker, FullScreenAndFocus, AutoGrid, AutoFollow};
    }

    @Nullable3
    public static final LayoutMode fromLabel(@Nullable3 String str) {
        return Companion.fromLabel(str);
    }

    @NonNull2
    public static final LayoutMode getDefault() {
        return Speech;
    }

    @NonNull2
    public final String getLabel() {
        return this.label;
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * Returns the first constant whose label matches. Null or an unknown label gives null, not
         * the default, so the caller picks the fallback.
         */
        @Nullable3
        public final LayoutMode fromLabel(@Nullable3 String str) {
            if (str == null) {
                return null;
            }
            for (LayoutMode layoutMode : LayoutMode.values()) {
                if (Intrinsics.areEqual(layoutMode.label, str)) {
                    return layoutMode;
                }
            }
            return null;
        }

        @NonNull2
        public final LayoutMode getDefault() {
            return LayoutMode.Speech;
        }

        public Companion(DefaultConstructorMarker marker) {
        }
    }
}

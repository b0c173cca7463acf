/*
 * Maps a nullable text value to one of four aggregate levels: "max" gives High, "min" gives Low,
 * "median" gives Middle, and null or any other string gives Undefined. fromString is the static
 * entry point and forwards to parse on the shared Companion instance.
 */
package unnamed;

import kotlin.jvm.JvmStatic;
import kotlin.jvm.internal.DefaultConstructorMarker;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public enum AggregateMode {
    High,
    Middle,
    Low,
    Undefined;

    @NotNull
    public static final Companion Companion = new Companion(null);

    AggregateMode() {
    }

    /**
     * Builds a new array on every call, in the order High, Middle, Low, Undefined, so a caller can
     * change the result without affecting other callers.
     */
    public static final AggregateMode[] allModes() {
        return new AggregateMode[]{High, Middle, Low, Undefined};
    }

    @JvmStatic
    @NotNull
    public static final AggregateMode fromString(@Nullable String jsonValue) {
        return Companion.parse(jsonValue);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
        }

        @JvmStatic
        @NotNull
        public final AggregateMode parse(@Nullable String value) {
            if (value == null) {
                return AggregateMode.Undefined;
            }
            // Switches on the hash first. The equals check inside each case then rejects any other
            // string that shares that hash, and returns Undefined for it. Matching is
            // case-sensitive, so "MAX" gives Undefined.
            switch (value.hashCode()) {
                case 107876:
                    if (value.equals("max")) {
                        return AggregateMode.High;
                    }
                    return AggregateMode.Undefined;
                case 108114:
                    if (value.equals("min")) {
                        return AggregateMode.Low;
                    }
                    return AggregateMode.Undefined;
                case -1078031094:
                    if (value.equals("median")) {
                        return AggregateMode.Middle;
                    }
                    return AggregateMode.Undefined;
                default:
                    return AggregateMode.Undefined;
            }
        }
    }
}

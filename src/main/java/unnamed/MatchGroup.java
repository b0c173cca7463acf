/*
 * Immutable value that pairs matched text with the index range it covers. equals, hashCode and
 * toString all use both fields, and new groups are made through copy or copyWithDefaults.
 */
package unnamed;

import kotlin.ranges.IntRange;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MatchGroup {
    @NotNull
    public final String value;
    @NotNull
    public final IntRange range;

    public MatchGroup(@NotNull String value, @NotNull IntRange range) {
        this.value = value;
        this.range = range;
    }

    /**
     * Copies using a bit mask: bit 1 keeps window's value and bit 2 keeps window's range instead
     * of the passed arguments, and marker is ignored. For example, mask 2 gives a group with the
     * new value and window's range, and mask 3 gives an equal copy of window.
     */
    public static MatchGroup copyWithDefaults(MatchGroup window,
                                              String value,
                                              IntRange range,
                                              int mask,
                                              Object marker) {
        String actualValue = value;
        IntRange actualRange = range;
        if ((mask & 1) != 0) {
            actualValue = window.value;
        }
        if ((mask & 2) != 0) {
            actualRange = window.range;
        }
        return window.copy(actualValue, actualRange);
    }

    @NotNull
    public final String getValue() {
        return this.value;
    }

    @NotNull
    public final IntRange getRange() {
        return this.range;
    }

    @NotNull
    public final MatchGroup copy(@NotNull String value, @NotNull IntRange range) {
        return new MatchGroup(value, range);
    }

    /**
     * Returns the same range as getRange.
     */
    @NotNull
    public final IntRange getRangeSpan() {
        return this.range;
    }

    /**
     * Returns the same text as getValue.
     */
    @NotNull
    public final String getValueText() {
        return this.value;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof MatchGroup)) {
            return false;
        } else {
            MatchGroup otherGroup = (MatchGroup) other;
            // Intrinsics.areEqual compares the fields with null-tolerant equals, checking the
            // value first and the range only when the values match.
            if (!Intrinsics.areEqual(this.value, otherGroup.value)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.range, otherGroup.range);
            }
        }
    }

    @Override
    public int hashCode() {
        int valueHash = this.value.hashCode();
        // Combines the hashes as valueHash * 31 + range hash. This agrees with equals, because
        // both use the same two fields.
        int result = valueHash * 31 + this.range.hashCode();
        return result;
    }

    @Override
    @NotNull
    public String toString() {
        String text = "MatchGroup(value=" + this.value + ", range=" + this.range + ')';
        return text;
    }

}

/*
 * Carries immutable seek parameters: an optional current time in milliseconds and two switches,
 * one for jumping to transcribed text and one for preferring a start time equal to the seek time.
 * Instances compare, hash and print over all three fields, and copy$default builds a changed copy
 * in which each mask bit keeps the receiver's value.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * CurrentTimeChangeData
 *
 */
public final class FlashSeekParams {
    /**
     * Null means no time is given; equals treats two nulls as equal and hashCode counts null as 0.
     */
    @Nullable
    public final Long currentTimeMs;
    public final boolean isJumpTranscribeText;
    public final boolean preferStartTimeEqualSeekTime;

    public FlashSeekParams(@Nullable Long currentTimeMs, boolean isJumpTranscribeText, boolean preferStartTimeEqualSeekTime) {
        this.currentTimeMs = currentTimeMs;
        this.isJumpTranscribeText = isJumpTranscribeText;
        this.preferStartTimeEqualSeekTime = preferStartTimeEqualSeekTime;
    }

    /**
     * Bit 1 keeps currentTimeMs, bit 2 keeps isJumpTranscribeText and bit 4 keeps
     * preferStartTimeEqualSeekTime from the receiver; e.g. mask 6 takes only the passed time.
     * marker is not read.
     */
    public static FlashSeekParams copy$default(FlashSeekParams flashSeekParams, Long currentTimeMs, boolean isJumpTranscribeText, boolean preferStartTimeEqualSeekTime, int mask, Object marker) {
        if ((mask & 1) != 0) {
            currentTimeMs = flashSeekParams.currentTimeMs;
        }
        if ((mask & 2) != 0) {
            isJumpTranscribeText = flashSeekParams.isJumpTranscribeText;
        }
        if ((mask & 4) != 0) {
            preferStartTimeEqualSeekTime = flashSeekParams.preferStartTimeEqualSeekTime;
        }
        return new FlashSeekParams(currentTimeMs, isJumpTranscribeText, preferStartTimeEqualSeekTime);
    }

    @Nullable
    public final Long component1() {
        return currentTimeMs;
    }

    public final boolean component2() {
        return isJumpTranscribeText;
    }

    public final boolean component3() {
        return preferStartTimeEqualSeekTime;
    }

    @NotNull
    public final FlashSeekParams copy(@Nullable Long currentTimeMs, boolean isJumpTranscribeText, boolean preferStartTimeEqualSeekTime) {
        return new FlashSeekParams(currentTimeMs, isJumpTranscribeText, preferStartTimeEqualSeekTime);
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FlashSeekParams)) {
            return false;
        }
        FlashSeekParams flashSeekParams = (FlashSeekParams) obj;
        // Times compare by value through Intrinsics.areEqual, so two distinct Long objects holding
        // 5000 match.
        return Intrinsics.areEqual(this.currentTimeMs, flashSeekParams.currentTimeMs) && this.isJumpTranscribeText == flashSeekParams.isJumpTranscribeText && this.preferStartTimeEqualSeekTime == flashSeekParams.preferStartTimeEqualSeekTime;
    }

    @Nullable
    public final Long getCurrentTimeMs() {
        return currentTimeMs;
    }

    public final boolean getPreferStartTimeEqualSeekTime() {
        return preferStartTimeEqualSeekTime;
    }

    @Override
    public int hashCode() {
        Long time = currentTimeMs;
        // E.g. a null time, true and false give ((0*31+1)*31)+0 = 31.
        return ((((time == null ? 0 : time.hashCode()) * 31) + (isJumpTranscribeText ? 1 : 0)) * 31) + (preferStartTimeEqualSeekTime ? 1 : 0);
    }

    public final boolean isJumpTranscribeText() {
        return isJumpTranscribeText;
    }

    @Override
    @NotNull
    public String toString() {
        // The text starts with CurrentTimeChangeData( and lists all three fields, e.g.
        // CurrentTimeChangeData(currentTimeMs=null, isJumpTranscribeText=false,
        // preferStartTimeEqualSeekTime=true).
        return new StringBuilder("CurrentTimeChangeData(currentTimeMs=").append(currentTimeMs)
                .append(", isJumpTranscribeText=").append(isJumpTranscribeText).append(", preferStartTimeEqualSeekTime=").append(preferStartTimeEqualSeekTime).append(')').toString();
    }
}

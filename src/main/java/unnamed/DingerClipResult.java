/*
 * An immutable value holding the outcome of an audio clip: output path, remaining duration in ms,
 * size in bytes, silent ranges in ms and a smart-clip flag. Getters, positional componentN
 * accessors, copy, equals, hashCode and toString all work over the same five fields in declaration
 * order.
 */
package unnamed;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DingerClipResult {

    /**
     * 裁切后文件地址
     */
    @NotNull
    public final String outputPath;

    /**
     * 裁切后剩余语音时间(ms)
     */
    public final long durationMs;

    /**
     * 裁切后文件大小 Byte
     */
    public final long fileSize;

    /**
     * 静音区间，毫秒
     */
    @NotNull
    public final List<Long> blankRangesMs;

    /**
     * 是否智能裁切。
     */
    public final boolean smart;

    /**
     * Fields are stored as given. The blank-range list is kept by reference, so later changes the
     * caller makes to it show through this object and affect equals and hashCode.
     */
    public DingerClipResult(@NotNull String outputPath,
                            long durationMs,
                            long fileSize,
                            @NotNull List<Long> blankRangesMs,
                            boolean smart) {
        this.outputPath = outputPath;
        this.durationMs = durationMs;
        this.fileSize = fileSize;
        this.blankRangesMs = blankRangesMs;
        this.smart = smart;
    }

    /**
     * Each set mask bit keeps the existing field instead of the argument: 1 path, 2 duration, 4
     * size, 8 ranges, 0x10 smart. For example, mask 0x1E keeps everything except the path, so only
     * outputPath is replaced. The marker is not read.
     */
    public static DingerClipResult copy$default(DingerClipResult result,
                                                String outputPath,
                                                long durationMs,
                                                long fileSize,
                                                List blankRangesMs,
                                                boolean smart,
                                                int mask,
                                                Object marker) {
        return result.copy((mask & 1) != 0 ? result.outputPath : outputPath,
                (mask & 2) != 0 ? result.durationMs : durationMs,
                (mask & 4) != 0 ? result.fileSize : fileSize,
                (mask & 8) != 0 ? result.blankRangesMs : blankRangesMs,
                (mask & 0x10) != 0 ? result.smart : smart);
    }

    @NotNull
    public final String getOutput() {
        return this.outputPath;
    }

    public final long getDuration() {
        return this.durationMs;
    }

    public final long getSize() {
        return this.fileSize;
    }

    @NotNull
    public final List<Long> getBlankRanges() {
        return this.blankRangesMs;
    }

    public final boolean getSmart() {
        return this.smart;
    }

    /**
     * The componentN methods return the fields in constructor order, one to five, matching the
     * parameter order of copy.
     */
    @NotNull
    public final String component1() {
        return this.outputPath;
    }

    public final long component2() {
        return this.durationMs;
    }

    public final long component3() {
        return this.fileSize;
    }

    @NotNull
    public final List<Long> component4() {
        return this.blankRangesMs;
    }

    public final boolean component5() {
        return this.smart;
    }

    @NotNull
    public final DingerClipResult copy(@NotNull String outputPath,
                                       long durationMs,
                                       long fileSize,
                                       @NotNull List<Long> blankRangesMs,
                                       boolean smart) {
        return new DingerClipResult(outputPath, durationMs, fileSize, blankRangesMs, smart);
    }

    @NotNull
    public String toString() {
        return "DingerClipResult(outputPath=" + this.outputPath + ", durationMs=" + this.durationMs + ", fileSize=" + this.fileSize + ", blankRangesMs=" + this.blankRangesMs + ", smart=" + this.smart + ')';
    }

    /**
     * Folds the fields in order as result*31+field. Long.hashCode mixes each long's high and low
     * 32 bits, and smart adds 1 or 0, so results that are equal always hash alike.
     */
    public int hashCode() {
        int result = this.outputPath.hashCode();
        result = result * 31 + Long.hashCode(this.durationMs);
        result = result * 31 + Long.hashCode(this.fileSize);
        result = result * 31 + this.blankRangesMs.hashCode();
        result = result * 31 + (this.smart ? 1 : 0);
        return result;
    }

    /**
     * Checks identity first, then type, then each field in declaration order, returning false at
     * the first difference. Intrinsics.areEqual compares the path and the list using a
     * null-tolerant equals.
     */
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof DingerClipResult)) {
            return false;
        } else {
            DingerClipResult that = (DingerClipResult)other;
            if (!Intrinsics.areEqual(this.outputPath, that.outputPath)) {
                return false;
            } else if (this.durationMs != that.durationMs) {
                return false;
            } else if (this.fileSize != that.fileSize) {
                return false;
            } else if (!Intrinsics.areEqual(this.blankRangesMs, that.blankRangesMs)) {
                return false;
            } else {
                return this.smart == that.smart;
            }
        }
    }

}

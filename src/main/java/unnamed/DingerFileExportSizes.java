/*
 * Immutable pair of optional byte counts, mp3Bytes and wavBytes, with Kotlin data-class members:
 * component accessors, copy, and equality, hashing and text built from both fields. The mask
 * constructor and copy$default back Kotlin default arguments, where a set bit means the caller
 * left that argument out.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DingerFileExportSizes {
    @Nullable
    public final Long mp3Bytes;
    @Nullable
    public final Long wavBytes;

    public DingerFileExportSizes() {
        // Mask 3 sets both bits, so both sizes start as null.
        this(null, null, 3, null);
    }

    /**
     * Bit 1 of mask keeps the current mp3Bytes and bit 2 keeps the current wavBytes. The unused
     * argument is ignored.
     */
    public static DingerFileExportSizes copy$default(DingerFileExportSizes dingerFileExportSizes, Long mp3Bytes, Long wavBytes, int mask, Object unused) {
        if ((mask & 1) != 0) {
            mp3Bytes = dingerFileExportSizes.mp3Bytes;
        }
        if ((mask & 2) != 0) {
            wavBytes = dingerFileExportSizes.wavBytes;
        }
        return new DingerFileExportSizes(mp3Bytes, wavBytes);
    }

    @Nullable
    public final Long getMp3Bytes() {
        return this.mp3Bytes;
    }

    @Nullable
    public final Long getWavBytes() {
        return this.wavBytes;
    }

    @NotNull
    public final DingerFileExportSizes copy(@Nullable Long l, @Nullable Long l2) {
        return new DingerFileExportSizes(l, l2);
    }

    @Nullable
    public final Long component1() {
        return this.mp3Bytes;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DingerFileExportSizes)) {
            return false;
        }
        DingerFileExportSizes dingerFileExportSizes = (DingerFileExportSizes) obj;
        // areEqual is null-aware, so two instances whose sizes are both null compare equal.
        if (!Intrinsics.areEqual(this.mp3Bytes, dingerFileExportSizes.mp3Bytes)) {
            return false;
        }
        return Intrinsics.areEqual(this.wavBytes, dingerFileExportSizes.wavBytes);
    }

    @Nullable
    public final Long component2() {
        return this.wavBytes;
    }

    @Override
    public int hashCode() {
        Long l = this.mp3Bytes;
        int i = 0;
        // A null field counts as 0; the result is the first hash times 31 plus the second, e.g.
        // mp3Bytes 1L and wavBytes null give 1*31 + 0 = 31.
        int hashCode = (l == null ? 0 : l.hashCode()) * 31;
        Long l2 = this.wavBytes;
        if (l2 != null) {
            i = l2.hashCode();
        }
        return hashCode + i;
    }

    @Override
    @NotNull
    public String toString() {
        return "DingerFileExportSizes(mp3Bytes=" + this.mp3Bytes + ", wavBytes=" + this.wavBytes + ")";
    }

    public DingerFileExportSizes(@Nullable Long l, @Nullable Long l2) {
        this.mp3Bytes = l;
        this.wavBytes = l2;
    }

    public DingerFileExportSizes(Long l, Long l2, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 1 of i replaces l with null and bit 2 replaces l2, whatever values were passed; e.g.
        // i = 2 keeps l and sets l2 to null.
        this((i & 1) != 0 ? null : l, (i & 2) != 0 ? null : l2);
    }
}

/*
 * Immutable holder of one non-null fid string with Kotlin data-class members. component1 and
 * getFid return it, and copy and copyDefault build new instances. Equality, hash and text are all
 * based on fid alone.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DingerRecordOperationResult {
    @NotNull
    public final String fid;

    @NotNull
    public final String component1() {
        return this.fid;
    }

    @NotNull
    public final String getFid() {
        return this.fid;
    }

    public DingerRecordOperationResult(@NotNull String fid) {
        // Throws when fid is null, so every instance holds a non-null fid, which hashCode relies
        // on.
        Intrinsics.checkNotNullParameter(fid, "fid");
        this.fid = fid;
    }

    @NotNull
    public final DingerRecordOperationResult copy(@NotNull String fid) {
        Intrinsics.checkNotNullParameter(fid, "fid");
        return new DingerRecordOperationResult(fid);
    }

    /**
     * Bit 0 of mask means keep the current fid: mask 1 ignores the passed fid, and mask 0 uses it.
     * No other bit is read.
     */
    public static DingerRecordOperationResult copyDefault(DingerRecordOperationResult result, String fid, int mask, Object marker) {
        if ((mask & 1) != 0) {
            fid = result.fid;
        }

        return result.copy(fid);
    }

    @Override
    @NotNull
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("DingerRecordOperationResult(fid=");
        sb.append(this.fid);
        sb.append(')');
        return sb.toString();
    }

    @Override
    public int hashCode() {
        return this.fid.hashCode();
    }

    @Override
    public boolean equals(@Nullable Object o) {
        // Equal when it is the same object, or another instance whose fid is equal.
        if (this != o) {
            if (o instanceof DingerRecordOperationResult) {
                DingerRecordOperationResult other = (DingerRecordOperationResult) o;
                if (Intrinsics.areEqual(this.fid, other.fid)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}

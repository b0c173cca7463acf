/*
 * Models an outcome that is either Success, holding a File and a from/to time pair, or Failure,
 * holding a reason string. Both subclasses follow the Kotlin data-class shape: constructors reject
 * a null reference field, copyDefaults fills omitted arguments by bitmask, and equals, hashCode
 * and toString use every field. The base class holds no state.
 */
package unnamed;

import java.io.File;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class Result {

    public Result() {
    }

    /**
     * Both subclasses call this with null; it behaves like the no-argument constructor.
     */
    public Result(DefaultConstructorMarker marker) {
    }

    public static final class Success extends Result {
        @NonNull
        public final File file;
        public final long fromTime;
        public final long toTime;

        public Success(@NonNull final File file, final long fromTime, final long toTime) {
            super(null);
            // Only the file is null-checked; any pair of times is accepted, including a fromTime
            // greater than toTime.
            Intrinsics.checkNotNullParameter(file, "file");
            this.file = file;
            this.fromTime = fromTime;
            this.toTime = toTime;
        }

        /**
         * Bits of n2 pick fields from copyDefaults: 0x1 for file, 0x2 for fromTime, 0x4 for
         * toTime. For example, n2 = 6 keeps the passed file and takes both times from the source.
         * The final Object is not read.
         */
        public static Success copyDefaults(Success copyDefaults, File file, long l2, long l3, int n2, Object o) {
            if ((n2 & 0x1) != 0) {
                file = copyDefaults.file;
            }
            if ((n2 & 0x2) != 0) {
                l2 = copyDefaults.fromTime;
            }
            if ((n2 & 0x4) != 0) {
                l3 = copyDefaults.toTime;
            }
            return copyDefaults.copy(file, l2, l3);
        }

        @NonNull
        public final File component1() {
            return this.file;
        }

        public final long component2() {
            return this.fromTime;
        }

        public final long component3() {
            return this.toTime;
        }

        @NonNull
        public final Success copy(@NonNull final File file, final long l2, final long l3) {
            Intrinsics.checkNotNullParameter(file, "file");
            return new Success(file, l2, l3);
        }

        @NonNull
        public final File getFilePath() {
            return this.file;
        }

        public final long getFromTimeMillis() {
            return this.fromTime;
        }

        public final long getToTimeMillis() {
            return this.toTime;
        }

        @Override
        public int hashCode() {
            // The file hash times 31 is folded with fromTime through HashUtils.combine, then
            // Long.hashCode of toTime is added; for toTime = 5 that adds 5.
            final int withFromTime = HashUtils.combine(this.fromTime, this.file.hashCode() * 31, 31);
            return Long.hashCode(this.toTime) + withFromTime;
        }

        @NonNull
        @Override
        public String toString() {
            // Prints the fields in declaration order inside "Success(...)".
            return StringBuilders.finish(new StringBuilder("Success(file=").append(this.file).append(", fromTime=").append(this.fromTime).append(", toTime="), this.toTime, ')');
        }

        @Override
        public boolean equals(@Nullable final Object o) {
            if (this == o) {
                return true;
            }
            if (o instanceof Success) {
                final Success success = (Success)o;
                if (!Intrinsics.areEqual((Object)this.file, (Object)success.file)) {
                    return false;
                }
                // Times compare as exact long values, with no tolerance.
                if (this.fromTime != success.fromTime) {
                    return false;
                }
                if (this.toTime != success.toTime) {
                    return false;
                }
                return true;
            }
            return false;
        }
    }

    public static final class Failure extends Result {
        @NonNull
        public final String reason;

        public Failure(@NonNull final String reason) {
            super(null);
            Intrinsics.checkNotNullParameter(reason, "reason");
            this.reason = reason;
        }

        /**
         * Bit 0x1 of n takes the reason from copyDefaults; with n = 0 the given string is used,
         * and copy rejects it if it is null.
         */
        public static Failure copyDefaults(Failure copyDefaults, String string, int n, Object o) {
            if ((n & 0x1) != 0) {
                string = copyDefaults.reason;
            }
            return copyDefaults.copy(string);
        }

        @NonNull
        public final String component1() {
            return this.reason;
        }

        @NonNull
        public final Failure copy(@NonNull final String s) {
            Intrinsics.checkNotNullParameter(s, "reason");
            return new Failure(s);
        }

        @NonNull
        public final String getReasonText() {
            return this.reason;
        }

        @Override
        public int hashCode() {
            // Only reason is hashed, the single field that equals compares.
            return this.reason.hashCode();
        }

        @NonNull
        @Override
        public String toString() {
            return StringBuilders.finish(new StringBuilder("Failure(reason="), this.reason, ')');
        }

        @Override
        public boolean equals(@Nullable final Object o) {
            if (this == o) {
                return true;
            }
            // instanceof is false for null, so equals(null) returns false before any cast.
            if (!(o instanceof Failure)) {
                return false;
            }
            if (!Intrinsics.areEqual((Object)this.reason, (Object)((Failure)o).reason)) {
                return false;
            }
            return true;
        }
    }
}

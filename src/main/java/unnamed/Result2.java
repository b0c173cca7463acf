/*
 * Two-case result: Installed carries an H5OfflinePackage record and Failed carries a ServiceError,
 * and callers tell them apart with instanceof. Each case is an immutable value whose equals,
 * hashCode and toString depend only on its one field, which is checked non-null at construction.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class Result2 {

    public Result2() {
    }

    public static final class Installed extends Result2 {
        /**
         * Non-null because the constructor throws on null, so equals and hashCode never see null.
         */
        @NotNull public final H5OfflinePackage record;

        public Installed(@NotNull H5OfflinePackage record) {
            super();
            Intrinsics.checkNotNullParameter(record, "record");
            this.record = record;
        }

        @NotNull
        public final H5OfflinePackage getRecord() {
            return this.record;
        }

        /**
         * Same value as getRecord; serves positional destructuring.
         */
        @NotNull
        public final H5OfflinePackage component1() {
            return this.record;
        }

        @NotNull
        public final Result2.Installed copy(@NotNull H5OfflinePackage record) {
            Intrinsics.checkNotNullParameter(record, "record");
            return new Result2.Installed(record);
        }

        /**
         * If bit 0 of mask is set, the given record is replaced by the source's, so mask 1 yields
         * a copy equal to source. With mask 0 the given record is used and must be non-null.
         */
        public static Result2.Installed copyWithDefaults(Result2.Installed source, H5OfflinePackage record, int mask, Object marker) {
            if ((mask & 1) != 0) {
                record = source.record;
            }

            return source.copy(record);
        }

        @Override
        @NotNull
        public String toString() {
            return "Installed(record=" + this.record + ")";
        }

        @Override
        public int hashCode() {
            // Delegates to the record, which matches equals comparing only the record.
            return this.record.hashCode();
        }

        @Override
        public boolean equals(@Nullable Object other) {
            // Identity shortcut first. Any object that is not an Installed, a Failed included, is
            // unequal.
            if (this == other) {
                return true;
            } else if (!(other instanceof Result2.Installed)) {
                return false;
            } else {
                Installed that = (Result2.Installed)other;
                return Intrinsics.areEqual(this.record, that.record);
            }
        }
    }

    /**
     * Mirrors Installed, with a ServiceError in place of the record.
     */
    public static final class Failed extends Result2 {
        @NotNull public final ServiceError error;

        public Failed(@NotNull ServiceError error) {
            super();
            Intrinsics.checkNotNullParameter(error, "error");
            this.error = error;
        }

        @NotNull
        public final ServiceError getError() {
            return this.error;
        }

        @NotNull
        public final ServiceError component1() {
            return this.error;
        }

        @NotNull
        public final Result2.Failed copy(@NotNull ServiceError error) {
            Intrinsics.checkNotNullParameter(error, "error");
            return new Result2.Failed(error);
        }

        /**
         * Same mask rule: with bit 0 set, the source's error is kept.
         */
        public static Result2.Failed copyWithDefaults(Result2.Failed source, ServiceError error, int mask, Object marker) {
            if ((mask & 1) != 0) {
                error = source.error;
            }

            return source.copy(error);
        }

        @Override
        @NotNull
        public String toString() {
            return "Failed(error=" + this.error + ")";
        }

        @Override
        public int hashCode() {
            return this.error.hashCode();
        }

        @Override
        public boolean equals(@Nullable Object other) {
            // Equal only to another Failed whose error is equal.
            if (this == other) {
                return true;
            } else if (!(other instanceof Result2.Failed)) {
                return false;
            } else {
                Failed that = (Result2.Failed)other;
                return Intrinsics.areEqual(this.error, that.error);
            }
        }
    }
}

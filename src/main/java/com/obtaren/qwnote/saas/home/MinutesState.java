/*
 * Models the minutes screen as either the single Initial state or MinutesSelected wrapping the
 * current Selection2. MinutesSelected has value semantics: two instances with equal selections
 * compare and hash the same.
 */
package com.obtaren.qwnote.saas.home;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class MinutesState {

    public static final class Initial extends MinutesState {

        /**
         * Singleton with no fields, compared by identity.
         */
        @NotNull
        public static final Initial INSTANCE = new Initial();

    }

    public static final class MinutesSelected extends MinutesState {

        @NotNull
        private final Selection2 selection;

        public MinutesSelected(@NotNull Selection2 selection) {
            Intrinsics.checkNotNullParameter(selection, "selection");
            this.selection = selection;
        }

        @NotNull
        public final Selection2 getSelection() {
            return selection;
        }

        /**
         * Returns a new instance and leaves the receiver unchanged.
         */
        @NotNull
        public final MinutesSelected copy(@NotNull Selection2 selection) {
            Intrinsics.checkNotNullParameter(selection, "selection");
            return new MinutesSelected(selection);
        }

        /**
         * Returns the same field as getSelection.
         */
        @NotNull
        public final Selection2 getCurrentSelection() {
            return selection;
        }

        public boolean equals(@Nullable Object object) {
            if (this == object) {
                return true;
            } else if (!(object instanceof MinutesSelected)) {
                return false;
            } else {
                MinutesSelected other = (MinutesSelected) object;
                // Equality rests only on the selection's own equals; for AllSelection and
                // CollectedSelection that means identity of the singleton.
                if (!Intrinsics.areEqual(selection, other.selection)) {
                    return false;
                }
                return true;
            }
        }

        public int hashCode() {
            // Consistent with equals, since both use only the selection.
            return selection.hashCode();
        }

        @NotNull
        public String toString() {
            return "Minutes(selection=" + selection + ")";
        }

    }

}

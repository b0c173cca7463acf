package com.obtaren.qwnote.saas.home;

import kotlin.jvm.internal.Intrinsics;
import unnamed.NonNull2;
import unnamed.Nullable3;

/**
 * Minutes screen state. Initial is the singleton before any choice, and MinutesSelected wraps the
 * chosen Selection2.
 */
public abstract class MinutesState {

    public static final class Initial extends MinutesState {

        @NonNull2
        public static final Initial INSTANCE = new Initial();

    }

    public static final class MinutesSelected extends MinutesState {

        @NonNull2
        private final Selection2 selection;

        public MinutesSelected(@NonNull2 Selection2 selection) {
            Intrinsics.checkNotNullParameter(selection, "selection");
            this.selection = selection;
        }

        @NonNull2
        public final Selection2 getSelection() {
            return selection;
        }

        @NonNull2
        public final MinutesSelected copy(@NonNull2 Selection2 selection) {
            Intrinsics.checkNotNullParameter(selection, "selection");
            return new MinutesSelected(selection);
        }

        /**
         * Returns the same field as getSelection().
         */
        @NonNull2
        public final Selection2 getCurrentSelection() {
            return selection;
        }

        /**
         * Equality and hash use only the selection. Singleton selections compare by identity, and
         * tags compare by id and name.
         */
        public boolean equals(@Nullable3 Object object) {
            if (this == object) {
                return true;
            } else if (!(object instanceof MinutesSelected)) {
                return false;
            } else {
                MinutesSelected other = (MinutesSelected) object;
                if (!Intrinsics.areEqual(selection, other.selection)) {
                    return false;
                }
                return true;
            }
        }

        public int hashCode() {
            return selection.hashCode();
        }

        @NonNull2
        public String toString() {
            // The text reads "Minutes", not the class name.
            return "Minutes(selection=" + selection + ")";
        }

    }

}

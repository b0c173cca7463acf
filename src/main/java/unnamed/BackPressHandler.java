/*
 * Holds at most one pair of callbacks that take over system back presses, and reports to
 * onControlChanged when that control is gained or given up. register installs a new pair and
 * releases any earlier one. handleBackPress sends a press to the current pair's onSystemBack.
 * release clears the pair, reports false and runs its onRelease. A non-null registration field
 * means the handler currently owns back handling.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class BackPressHandler {

    /**
     * Receives true when the handler goes from no registration to one, and false when release
     * clears it. Replacing one registration with another reports nothing.
     */
    @NotNull
    public final Function1<Boolean, Unit> onControlChanged;

    /**
     * Current callbacks, or null when nothing is registered; isRegistered and handleBackPress read
     * it.
     */
    @Nullable
    public Registration registration;

    public BackPressHandler(@NotNull Function1<? super Boolean, Unit> onControlChanged) {
        Intrinsics.checkNotNullParameter(onControlChanged, "onControlChanged");
        this.onControlChanged = (Function1<Boolean, Unit>) onControlChanged;
    }

    /**
     * The field is cleared before any callback runs, so a call back into this handler from
     * onControlChanged or onRelease sees nothing registered, and a second release returns at once.
     * False is reported before onRelease runs.
     */
    public final void release() {
        Registration registration = this.registration;
        if (registration == null) {
            return;
        }
        this.registration = null;
        this.onControlChanged.invoke(Boolean.FALSE);
        registration.getOnRelease().invoke();
    }

    /**
     * Returns false with no side effects when nothing is registered. Otherwise it runs the current
     * onSystemBack and returns true to show the press was handled.
     */
    public final boolean handleBackPress() {
        Registration registration = this.registration;
        if (registration == null) {
            return false;
        }
        registration.getOnSystemBack().invoke();
        return true;
    }

    public final boolean isRegistered() {
        return this.registration != null;
    }

    public final void register(@NotNull Function0<Unit> onSystemBack, @NotNull Function0<Unit> onRelease) {
        Intrinsics.checkNotNullParameter(onSystemBack, "onSystemBack");
        Intrinsics.checkNotNullParameter(onRelease, "onRelease");
        // The old state is captured before the field is overwritten, so true is reported only when
        // starting from no registration. Two register calls in a row report true once and run the
        // first pair's onRelease once.
        boolean wasRegistered = isRegistered();
        Registration registration = this.registration;
        this.registration = new Registration(onSystemBack, onRelease);
        // The replaced registration is released before control is reported.
        if (registration != null) {
            Function0<Unit> previousRelease = registration.getOnRelease();
            if (previousRelease != null) {
                previousRelease.invoke();
            }
        }
        if (wasRegistered) {
            return;
        }
        this.onControlChanged.invoke(Boolean.TRUE);
    }

    /**
     * Immutable pair of back-press and release callbacks, compared by the two function objects.
     */
    public static final class Registration {

        @NotNull
        public final Function0<Unit> onSystemBack;

        @NotNull
        public final Function0<Unit> onRelease;

        public Registration(@NotNull Function0<Unit> onSystemBack, @NotNull Function0<Unit> onRelease) {
            Intrinsics.checkNotNullParameter(onSystemBack, "onSystemBack");
            Intrinsics.checkNotNullParameter(onRelease, "onRelease");
            this.onSystemBack = onSystemBack;
            this.onRelease = onRelease;
        }

        /**
         * Bit 1 of i keeps onSystemBack and bit 2 keeps onRelease from the given registration. Any
         * argument whose bit is clear is used as passed, and the last parameter is not read.
         */
        public static Registration copy$default(Registration registration, Function0 function0, Function0 function02, int i, Object obj) {
            if ((i & 1) != 0) {
                function0 = registration.onSystemBack;
            }
            if ((i & 2) != 0) {
                function02 = registration.onRelease;
            }
            return registration.copy(function0, function02);
        }

        @NotNull
        public final Function0<Unit> component1() {
            return this.onSystemBack;
        }

        @NotNull
        public final Function0<Unit> component2() {
            return this.onRelease;
        }

        @NotNull
        public final Registration copy(@NotNull Function0<Unit> onSystemBack, @NotNull Function0<Unit> onRelease) {
            Intrinsics.checkNotNullParameter(onSystemBack, "onSystemBack");
            Intrinsics.checkNotNullParameter(onRelease, "onRelease");
            return new Registration(onSystemBack, onRelease);
        }

        @Override
        public boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Registration)) {
                return false;
            }
            Registration registration = (Registration) other;
            return Intrinsics.areEqual(this.onSystemBack, registration.onSystemBack) && Intrinsics.areEqual(this.onRelease, registration.onRelease);
        }

        @NotNull
        public final Function0<Unit> getOnRelease() {
            return this.onRelease;
        }

        @NotNull
        public final Function0<Unit> getOnSystemBack() {
            return this.onSystemBack;
        }

        @Override
        public int hashCode() {
            return this.onRelease.hashCode() + (this.onSystemBack.hashCode() * 31);
        }

        @Override
        @NotNull
        public String toString() {
            StringBuilder builder = new StringBuilder("Registration(onSystemBack=");
            builder.append(this.onSystemBack);
            builder.append(", onRelease=");
            builder.append(this.onRelease);
            builder.append(')');
            return builder.toString();
        }
    }
}

package unnamed;

public final class BackPressHandler {

    @NonNull2
    public final zj4<Boolean, rqc> onControlChanged;

    @Nullable3
    public Registration registration;

    public BackPressHandler(@NonNull2 zj4<? super Boolean, rqc> onControlChanged) {
        bn5.p(onControlChanged, "onControlChanged");
        this.onControlChanged = (zj4<Boolean, rqc>) onControlChanged;
    }

    /**
     * Does nothing when nothing is registered. The field is cleared before any callback runs, so a
     * callback that re-registers or checks isRegistered sees the handler already released. Control
     * is reported false before onRelease runs.
     */
    public final void release() {
        Registration registration = this.registration;
        if (registration == null) {
            return;
        }
        this.registration = null;
        this.onControlChanged.e(Boolean.FALSE);
        registration.getOnRelease().invoke();
    }

    /**
     * Returns false when nothing is registered. Otherwise it runs onSystemBack and returns true.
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

    public final void register(@NonNull2 xj4<rqc> onSystemBack, @NonNull2 xj4<rqc> onRelease) {
        bn5.p(onSystemBack, "onSystemBack");
        bn5.p(onRelease, "onRelease");
        // This must be read before the field is overwritten, because isRegistered is always true
        // afterwards.
        boolean wasRegistered = isRegistered();
        Registration registration = this.registration;
        this.registration = new Registration(onSystemBack, onRelease);
        // The replaced registration is released before control is reported.
        if (registration != null) {
            xj4<rqc> previousRelease = registration.getOnRelease();
            if (previousRelease != null) {
                previousRelease.invoke();
            }
        }
        // Replacing a registration reports no control change. Only the move from unregistered to
        // registered reports true.
        if (wasRegistered) {
            return;
        }
        this.onControlChanged.e(Boolean.TRUE);
    }

    /**
     * Holds the two callbacks of one registration. Equality and hashCode use both.
     */
    public static final class Registration {

        @NonNull2
        public final xj4<rqc> onSystemBack;

        @NonNull2
        public final xj4<rqc> onRelease;

        public Registration(@NonNull2 xj4<rqc> onSystemBack, @NonNull2 xj4<rqc> onRelease) {
            bn5.p(onSystemBack, "onSystemBack");
            bn5.p(onRelease, "onRelease");
            this.onSystemBack = onSystemBack;
            this.onRelease = onRelease;
        }

        public static Registration copy$default(Registration registration, xj4 function0, xj4 function02, int i, Object obj) {
            if ((i & 1) != 0) {
                function0 = registration.onSystemBack;
            }
            if ((i & 2) != 0) {
                function02 = registration.onRelease;
            }
            return registration.copy(function0, function02);
        }

        @NonNull2
        public final xj4<rqc> component1() {
            return this.onSystemBack;
        }

        @NonNull2
        public final xj4<rqc> component2() {
            return this.onRelease;
        }

        @NonNull2
        public final Registration copy(@NonNull2 xj4<rqc> onSystemBack, @NonNull2 xj4<rqc> onRelease) {
            bn5.p(onSystemBack, "onSystemBack");
            bn5.p(onRelease, "onRelease");
            return new Registration(onSystemBack, onRelease);
        }

        @Override
        public boolean equals(@Nullable3 Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Registration)) {
                return false;
            }
            Registration registration = (Registration) other;
            return bn5.g(this.onSystemBack, registration.onSystemBack) && bn5.g(this.onRelease, registration.onRelease);
        }

        @NonNull2
        public final xj4<rqc> getOnRelease() {
            return this.onRelease;
        }

        @NonNull2
        public final xj4<rqc> getOnSystemBack() {
            return this.onSystemBack;
        }

        @Override
        public int hashCode() {
            return this.onRelease.hashCode() + (this.onSystemBack.hashCode() * 31);
        }

        @Override
        @NonNull2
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

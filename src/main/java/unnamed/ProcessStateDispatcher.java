/*
 * Turns "start" and "stop" event strings into one callback per change. The lock guards
 * currentProcess while the new state is decided, and the chosen callback runs after the lock is
 * released. Repeating the last accepted event produces nothing until a different event arrives or
 * reset clears the remembered one.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ProcessStateDispatcher {
    @NotNull
    public static final Companion Companion = new Companion(null);
    /**
     * Same strings that dispatch compares against as literals.
     */
    @Deprecated
    @NotNull
    public static final String START_EVENT = "start";
    @Deprecated
    @NotNull
    public static final String STOP_EVENT = "stop";
    /**
     * Guards currentProcess across threads calling dispatch and reset.
     */
    @NotNull
    public final Object lock;
    /**
     * Last accepted event; null at first, so the first start or stop fires.
     */
    @Nullable
    public String currentProcess;
    @NotNull
    public final Function0<Unit> onStarted;
    @NotNull
    public final Function0<Unit> onStopped;

    public static final class Companion {
        public Companion() {}

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {}
    }

    public ProcessStateDispatcher(@NotNull Function0<Unit> function0, @NotNull Function0<Unit> function02) {
        Intrinsics.checkNotNullParameter(function0, "onStarted");
        Intrinsics.checkNotNullParameter(function02, "onStopped");
        this.onStarted = function0;
        this.onStopped = function02;
        this.lock = new Object();
    }

    /**
     * NONE means no callback runs.
     */
    public enum State {
        STARTED,
        STOPPED,
        NONE;

        State() {
        }
    }

    // Callbacks fire only on a change of process; repeated or unknown events are ignored.
    public final void dispatch(@NotNull String str) {
        State state;
        Intrinsics.checkNotNullParameter(str, "process");
        synchronized (this.lock) {
            if (Intrinsics.areEqual(str, this.currentProcess)) {
                state = State.NONE;
            } else if (Intrinsics.areEqual(str, "start")) {
                this.currentProcess = str;
                state = State.STARTED;
            } else if (Intrinsics.areEqual(str, "stop")) {
                this.currentProcess = str;
                state = State.STOPPED;
            } else {
                state = State.NONE;
            }
        }
        // Callbacks run outside the lock, so a slow callback does not block other callers; with
        // concurrent callers, callbacks may run in a different order than the state changes.
        switch (state) {
            case STARTED:
                this.onStarted.invoke();
                return;
            case STOPPED:
                this.onStopped.invoke();
                return;
            default:
                return;
        }
    }

    /**
     * Forgets the last event so the next one fires even if it repeats it. Example: stop, stop
     * fires onStopped once; stop, reset, stop fires it twice.
     */
    public final void reset() {
        synchronized (this.lock) {
            this.currentProcess = null;
        }
    }
}

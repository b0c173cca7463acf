/*
 * Immutable pair of a DingerSession and a ResultListener, both null-checked in the constructor and
 * in copy. Equality and the hash code use both fields. component1 and component2 expose them in
 * the order session, then listener, for destructuring.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RecordingObservation {
    @NotNull
    public final ResultListener listener;
    @NotNull
    public final DingerSession session;

    /**
     * Mask bit 1 keeps the current session and bit 2 the current listener; unused is ignored. For
     * example, mask 3 copies both unchanged.
     */
    public static RecordingObservation copy$default(RecordingObservation dingerRecordingObservation, DingerSession dingerSession, ResultListener resultListener, int mask, Object unused) {
        if ((mask & 1) != 0) {
            dingerSession = dingerRecordingObservation.session;
        }
        if ((mask & 2) != 0) {
            resultListener = dingerRecordingObservation.listener;
        }
        // Even the values taken from the original pass through copy, so they are null-checked
        // again.
        return dingerRecordingObservation.copy(dingerSession, resultListener);
    }

    @NotNull
    public final DingerSession component1() {
        return this.session;
    }

    @NotNull
    public final ResultListener component2() {
        return this.listener;
    }

    @NotNull
    public final RecordingObservation copy(@NotNull DingerSession dingerSession, @NotNull ResultListener resultListener) {
        Intrinsics.checkNotNullParameter(dingerSession, "session");
        Intrinsics.checkNotNullParameter(resultListener, "listener");
        return new RecordingObservation(dingerSession, resultListener);
    }

    @Override
    @NotNull
    public String toString() {
        // Prints both fields through their own toString.
        return "DingerRecordingObservation(session=" + this.session + ", listener=" + this.listener + ')';
    }

    @Override
    public int hashCode() {
        // Combines the two hash codes as session * 31 + listener. Example: hash codes 2 and 5 give
        // 67.
        return (this.session.hashCode() * 31) + this.listener.hashCode();
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RecordingObservation)) {
            return false;
        }
        RecordingObservation dingerRecordingObservation = (RecordingObservation) other;
        // The session is compared first; the listener is compared only when the sessions are
        // equal.
        if (!Intrinsics.areEqual(this.session, dingerRecordingObservation.session)) {
            return false;
        }
        if (Intrinsics.areEqual(this.listener, dingerRecordingObservation.listener)) {
            return true;
        }
        return false;
    }

    /**
     * Intrinsics.checkNotNullParameter throws on a null argument and names the parameter.
     */
    public RecordingObservation(@NotNull DingerSession session, @NotNull ResultListener listener) {
        Intrinsics.checkNotNullParameter(session, "session");
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.session = session;
        this.listener = listener;
    }

    @NotNull
    public final DingerSession getSession() {
        return this.session;
    }

    @NotNull
    public final ResultListener getListener() {
        return this.listener;
    }
}

/*
 * Kotlin function reference of arity one, bound to a session, that forwards each pushed mark to
 * the session. invoke casts the argument, makes the call and returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

/* Function reference to DingerRealtimeMinutesSession::handleNotePush. */
public final class NotePushHandler extends FunctionReferenceImpl implements Function1 {
    public NotePushHandler(Object $receiver) {
        // Arity 1, the bound receiver, the owner class, and the name and signature strings are
        // stored for Kotlin's reflection and equality checks on function references.
        super(1, $receiver, DingerRealtimeMinutesSession.class, "handleNotePush", "handleNotePush(Lcom/obtaren/qwnote/paas/record/RealtimeMinutesMark;)V", 0);
    }

    @Override
    public Object invoke(Object mark) {
        // An argument that is not a RealtimeMinutesMark throws ClassCastException here.
        onNotePush((RealtimeMinutesMark) mark);
        return Unit.INSTANCE;
    }

    public final void onNotePush(@NotNull RealtimeMinutesMark p0) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        // The stored receiver is cast back to the session and passed, with the mark, to the static
        // onNoteUpdated.
        DingerRealtimeMinutesSession.onNoteUpdated((DingerRealtimeMinutesSession) this.receiver, p0);
    }
}

/*
 * Kotlin function reference of arity one, bound to a session, that forwards each TranscribeResult
 * to the session's handleTranscriptPush. invoke casts its argument, calls the handler and returns
 * Unit, so it can serve anywhere a Function1 is accepted.
 */
package unnamed;

import com.obtaren.qwnote.paas.record.idl.TranscribeResult;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

/* Function reference to DingerRealtimeMinutesSession::handleTranscriptPush. */
public final class TranscriptPushHandler extends FunctionReferenceImpl implements Function1 {
    public TranscriptPushHandler(Object $receiver) {
        // The name and the JVM signature string are kept for Kotlin's reflection and equality
        // checks on function references; they play no part in the call itself.
        super(1, $receiver, DingerRealtimeMinutesSession.class, "handleTranscriptPush", "handleTranscriptPush$qwen_note_dinger_release(Lcom/obtaren/qwnote/paas/record/idl/TranscribeResult;)V", 0);
    }

    @Override
    public Object invoke(Object result) {
        // An argument that is not a TranscribeResult throws ClassCastException here.
        onTranscript((TranscribeResult) result);
        return Unit.INSTANCE;
    }

    public final void onTranscript(@NotNull TranscribeResult p0) {
        // The null check runs before the receiver is cast back to the session and called.
        Intrinsics.checkNotNullParameter(p0, "p0");
        ((DingerRealtimeMinutesSession) this.receiver).handleTranscriptPush(p0);
    }
}

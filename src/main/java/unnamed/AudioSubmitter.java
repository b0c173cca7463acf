/*
 * Bound function reference that forwards a finished RealtimeMinutesSession to the
 * RealtimeMinutesServiceImpl given as receiver, which then runs its submitCompletedAudio. invoke
 * casts its argument, calls submit and returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class AudioSubmitter extends FunctionReferenceImpl implements Function1 {
    public AudioSubmitter(Object receiver) {
        super(1, receiver, RealtimeMinutesServiceImpl.class, "submitCompletedAudio",
                "submitCompletedAudio(Lcom/obtaren/qwnote/paas/record/RealtimeMinutesSession;)V", 0);
    }

    @Override
    public Object invoke(Object session) {
        submit((RealtimeMinutesSession) session);
        return Unit.INSTANCE;
    }

    public final void submit(@NotNull RealtimeMinutesSession session) {
        // Throws before the service is reached if a null session is passed in from Java.
        Intrinsics.checkNotNullParameter(session, "p0");
        RealtimeMinutesServiceImpl.access$submitCompleted((RealtimeMinutesServiceImpl) receiver, session);
    }
}

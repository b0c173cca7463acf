/*
 * Wraps the session's handleNotePush as a one-argument Kotlin function bound to a
 * Dinger4GBoundRealtimeMinutesSession receiver, so it can be passed wherever a Function1 is
 * expected.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class HandleNotePushFunction extends FunctionReferenceImpl implements Function1 {
    public HandleNotePushFunction(Object receiver) {
        super(1, receiver, Dinger4GBoundRealtimeMinutesSession.class, "handleNotePush", "handleNotePush(Lcom/obtaren/qwnote/paas/record/RealtimeMinutesMark;)V", 0);
    }

    @Override
    public Object invoke(Object o) {
        // An argument of another type throws ClassCastException here, and a null one fails the
        // parameter check below.
        invokeHandleNotePush((RealtimeMinutesMark) o);
        return Unit.INSTANCE;
    }

    public final void invokeHandleNotePush(@NotNull RealtimeMinutesMark p0) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        Dinger4GBoundRealtimeMinutesSession.access$handleNotePush((Dinger4GBoundRealtimeMinutesSession) receiver, p0);
    }
}

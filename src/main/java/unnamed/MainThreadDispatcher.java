/*
 * A singleton one-argument Kotlin function object that forwards a Function0 block to the helper
 * MinutesUpdateSyncHandlerKt.runOnMainThread and returns Unit; MinutesSyncHandler uses INSTANCE as
 * its default dispatch.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class MainThreadDispatcher extends FunctionReferenceImpl implements Function1 {

    public static final MainThreadDispatcher INSTANCE = new MainThreadDispatcher();

    public MainThreadDispatcher() {
        super(1, MinutesUpdateSyncHandlerKt.class, "dispatchOnMainThread", "dispatchOnMainThread(Lkotlin/jvm/functions/Function0;)V", 1);
    }

    @Override
    public Object invoke(Object block) {
        // An argument that is not a Function0 fails here with ClassCastException, before anything
        // is forwarded.
        runOnMainThread((Function0<Unit>) block);
        return Unit.INSTANCE;
    }

    public final void runOnMainThread(@NotNull Function0<Unit> function0) {
        Intrinsics.checkNotNullParameter(function0, "p0");
        MinutesUpdateSyncHandlerKt.runOnMainThread(function0);
    }
}

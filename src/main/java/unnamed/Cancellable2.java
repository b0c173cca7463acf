/*
 * Starts or resumes coroutines so they are dispatched through their interceptor and honour
 * cancellation. Each public entry point wraps one step in try/catch and hands a caught throwable
 * to resumeWithFailure, which resumes the given continuation with a failed Result and then
 * rethrows, so the caller still sees the exception. startCancellable and
 * startCancellableWithReceiver create the coroutine unintercepted, wrap it with intercepted, then
 * resume it with Unit.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.Result;
import kotlin.ResultKt;

import kotlinx.coroutines.internal.DispatchedContinuationKt;
import kotlinx.coroutines.InternalCoroutinesApi;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.SourceDebugExtension;
import androidx.annotation.Nullable;
import org.jetbrains.annotations.NotNull;

@SourceDebugExtension("SMAP\nCancellable.kt\nKotlin\n*S Kotlin\n*F\n+ 1 Cancellable.kt\nkotlinx/coroutines/intrinsics/CancellableKt\n*L\n1#1,68:1\n49#1,6:69\n49#1,6:75\n49#1,6:81\n*S KotlinDebug\n*F\n+ 1 Cancellable.kt\nkotlinx/coroutines/intrinsics/CancellableKt\n*L\n17#1:69,6\n29#1:75,6\n38#1:81,6\n*E\n")
public final class Cancellable2 {
    /**
     * Completes continuation with error as a failed Result, then throws error anyway; if
     * resumeWith itself throws, that throwable is rethrown instead. It never returns normally, so
     * the throw null after each call is never reached.
     */
    public static final void resumeWithFailure(Continuation<?> continuation, Throwable error) {
        try {
            Result.Companion companion = Result.Companion;
            continuation.resumeWith(ResultKt.createFailure(error));
            throw error;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Returns quietly when block succeeds; a throwable from block is reported to continuation and
     * then rethrown.
     */
    public static final void runGuarded(Continuation<?> continuation, Function0<Unit> block) {
        try {
            block.invoke();
            return;
        } catch (Throwable error) {
            resumeWithFailure(continuation, error);
            throw null;
        }
    }

    /**
     * A failure while dispatching continuation is reported to fatalCompletion, not to continuation
     * itself.
     */
    public static final void resumeCancellable(@NotNull Continuation<? super Unit> continuation, @NotNull Continuation<?> fatalCompletion) {
        try {
            Continuation interceptedContinuation = IntrinsicsKt.intercepted(continuation);
            Result.Companion companion = Result.Companion;
            DispatchedContinuationKt.resumeCancellableWith(interceptedContinuation, Unit.INSTANCE);
            return;
        } catch (Throwable error) {
            resumeWithFailure(fatalCompletion, error);
            throw null;
        }
    }

    @InternalCoroutinesApi
    public static final <T> void startCancellable(@NotNull Function1<? super Continuation<? super T>, ? extends Object> block, @NotNull Continuation<? super T> continuation) {
        try {
            Continuation interceptedContinuation = IntrinsicsKt.intercepted(IntrinsicsKt.createCoroutineUnintercepted(block, continuation));
            Result.Companion companion = Result.Companion;
            DispatchedContinuationKt.resumeCancellableWith(interceptedContinuation, Unit.INSTANCE);
            return;
        } catch (Throwable error) {
            resumeWithFailure(continuation, error);
            throw null;
        }
    }

    public static final <R, T> void startCancellableWithReceiver(@NotNull Function2<? super R, ? super Continuation<? super T>, ? extends Object> block, R receiver, @NotNull Continuation<? super T> continuation, @Nullable Function1<? super Throwable, Unit> onCancellation) {
        try {
            Continuation interceptedContinuation = IntrinsicsKt.intercepted(IntrinsicsKt.createCoroutineUnintercepted(block, receiver, continuation));
            Result.Companion companion = Result.Companion;
            DispatchedContinuationKt.resumeCancellableWith(interceptedContinuation, Unit.INSTANCE, onCancellation);
            return;
        } catch (Throwable error) {
            resumeWithFailure(continuation, error);
            throw null;
        }
    }

    /**
     * Bit 4 of mask sets onCancellation to null; obj is ignored.
     */
    public static void startCancellableWithReceiver$default(Function2 block, Object receiver, Continuation continuation, Function1 onCancellation, int mask, Object obj) {
        if ((mask & 4) != 0) {
            onCancellation = null;
        }
        startCancellableWithReceiver(block, receiver, continuation, onCancellation);
    }

    /* Rethrows any throwable without declaring it. */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so any throwable, checked or not, leaves unchanged;
        // the RuntimeException return type lets callers write throw rethrow(x).
        throw (T) thrown;
    }
}

/*
 * Resumes an ActiveContinuation and builds suspending calls around a builder object. The two
 * resume methods look up the element stored under key w22.b in the continuation's context. When
 * one is found, they hand the value or exception to the continuation's dispatch methods; otherwise
 * they resume it in place. The four suspend methods share one shape: they wrap the caller's
 * continuation in a zta or bqc builder and run the block on it. Any throwable from the block goes
 * back into the builder, and the method returns what the builder yields, which is either an
 * immediate result or COROUTINE_SUSPENDED.
 */
package unnamed;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugProbesKt;
import kotlin.jvm.functions.Function1;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CoroutineHelpersKt {
    /**
     * Delegates unchanged, so this success path also dispatches whenever the context holds a w22.b
     * element.
     */
    public static final void resumeDirect(ActiveContinuation continuation, Object value) {
        resumeCancellable(continuation, value);
    }

    /**
     * Delegates unchanged to the failure counterpart, with the same dispatch-or-direct choice.
     */
    public static final void resumeDirectWithException(ActiveContinuation continuation, Throwable exception) {
        resumeCancellableWithException(continuation, exception);
    }

    /**
     * Resumes through the dispatcher found in the continuation's context, or directly when there is none.
     */
    public static final <T> void resumeCancellable(ActiveContinuation<? super T> continuation, T value) {
        // The element under w22.b decides the route; a null lookup means the context has no such
        // element, and the continuation is resumed on the calling thread.
        w22 dispatcher = continuation.getContext().get(w22.b);
        if (dispatcher != null) {
            continuation.dispatchResume(dispatcher, value);
            return;
        }
        Result.Companion companion = Result.Companion;
        // A successful kotlin Result is represented by the value itself, so the raw value is
        // passed to resumeWith without wrapping.
        continuation.resumeWith(value);
    }

    /**
     * Failure counterpart of {@link #resumeCancellable}.
     */
    public static final void resumeCancellableWithException(ActiveContinuation<?> continuation, Throwable exception) {
        w22 dispatcher = continuation.getContext().get(w22.b);
        if (dispatcher != null) {
            continuation.dispatchResumeWithException(dispatcher, exception);
            return;
        }
        Result.Companion companion = Result.Companion;
        // The exception must be wrapped with createFailure, because resumeWith treats any other
        // object as a success value.
        continuation.resumeWith(ResultKt.createFailure(exception));
    }

    /**
     * Runs the builder block on a fresh builder bound to the continuation and returns its result.
     */
    @ApiVersionMarker
    @Nullable
    public static final <R> Object suspendCancellableCoroutine(@NotNull Function1<? super SelectScope<? super R>, Unit> block, @NotNull Continuation<? super R> continuation) {
        zta builder = new zta<>(continuation);
        try {
            ((Function1) block).invoke(builder);
        } catch (Throwable e) {
            // A throw inside the block does not leave this method; the exception is handed to the
            // builder, and the outcome is read from the builder below.
            builder.x0(e);
        }
        Object result = builder.w0();
        // COROUTINE_SUSPENDED means the caller's continuation will be resumed later; the probe
        // only informs coroutine debug tooling, and the marker is still returned unchanged to the
        // caller.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            DebugProbesKt.probeCoroutineSuspended(continuation);
        }
        return result;
    }

    /**
     * Same body as suspendCancellableCoroutine: zta builder, exception passed to x0, result read
     * from w0.
     */
    @ApiVersionMarker
    public static final <R> Object suspendCoroutineUninterceptedOrReturn(Function1<? super SelectScope<? super R>, Unit> block, Continuation<? super R> continuation) {
        zta builder = new zta<>(continuation);
        try {
            ((Function1) block).invoke(builder);
        } catch (Throwable e) {
            builder.x0(e);
        }
        Object result = builder.w0();
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            DebugProbesKt.probeCoroutineSuspended(continuation);
        }
        return result;
    }

    /**
     * Same as {@link #suspendCancellableCoroutine} but with the other builder type.
     */
    @ApiVersionMarker
    @Nullable
    public static final <R> Object suspendCoroutineUninterceptedOrReturnUnsafe(@NotNull Function1<? super SelectScope<? super R>, Unit> block, @NotNull Continuation<? super R> continuation) {
        // Same steps with a bqc builder, whose failure and result methods are y0 and z0 instead of
        // x0 and w0.
        bqc builder = new bqc<>(continuation);
        try {
            ((Function1) block).invoke(builder);
        } catch (Throwable e) {
            builder.y0(e);
        }
        Object result = builder.z0();
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            DebugProbesKt.probeCoroutineSuspended(continuation);
        }
        return result;
    }

    /**
     * Same body as the bqc method above.
     */
    @ApiVersionMarker
    public static final <R> Object suspendCoroutineUninterceptedOrReturnUnsafeInline(Function1<? super SelectScope<? super R>, Unit> block, Continuation<? super R> continuation) {
        bqc builder = new bqc<>(continuation);
        try {
            ((Function1) block).invoke(builder);
        } catch (Throwable e) {
            builder.y0(e);
        }
        Object result = builder.z0();
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            DebugProbesKt.probeCoroutineSuspended(continuation);
        }
        return result;
    }
}

/*
 * Declares credential get, create and clear operations in two forms. The execute methods, which
 * implementations supply, report through an OutcomeReceiver2 callback on a given Executor and take
 * an optional CancellationSignal. The suspending default methods wrap each of them as a coroutine
 * call. Every suspending method delegates to a static run helper that builds a cancellable
 * continuation, links its cancellation to a new CancellationSignal, and passes a callback that
 * resumes the continuation. The helper then returns either the suspended marker or the finished
 * result. Instances come from Factory, which builds a CredentialManagerImpl for each context.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;

import com.google.android.gms.common.internal.CallbackExecutor;
import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CancellableContinuationImpl;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.Context;
import android.os.CancellationSignal;

import androidx.credentials.exceptions.ClearCredentialException;
import androidx.credentials.exceptions.CreateCredentialException;
import androidx.credentials.exceptions.GetCredentialException;

import java.util.concurrent.Executor;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SourceDebugExtension;
import androidx.annotation.RequiresApi;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Gets, creates and clears credentials. The suspending methods wrap the callback-based ones.
 */
@SuppressLint({"ObsoleteSdkInt"})
@SourceDebugExtension("SMAP\nCredentialManager.kt\nKotlin\n*S Kotlin\n*F\n+ 1 CredentialManager.kt\nandroidx/credentials/CredentialManager\n+ 2 CancellableContinuation.kt\nkotlinx/coroutines/CancellableContinuationKt\n*L\n1#1,472:1\n314#2,11:473\n314#2,11:484\n314#2,11:495\n314#2,11:506\n314#2,11:517\n*S KotlinDebug\n*F\n+ 1 CredentialManager.kt\nandroidx/credentials/CredentialManager\n*L\n110#1:473,11\n163#1:484,11\n210#1:495,11\n257#1:506,11\n306#1:517,11\n*E\n")
public interface CredentialManager {
    /**
     * Singleton for the factory.
     */
    @NotNull
    public static final CredentialManager.Factory FACTORY = CredentialManager.Factory.INSTANCE;

    // Shortcut for FACTORY.create, so each call returns a new manager bound to the given context
    // rather than a shared one.
    @MethodMarker
    @NotNull
    static CredentialManager create(@NotNull Context context) {
        return FACTORY.create(context);
    }

    // Runs executeGetCredentialApi34 as a suspending call, and the other run helpers follow the
    // same steps with a different execute target and result type. The returned object is
    // COROUTINE_SUSPENDED when no callback has arrived yet, otherwise the response itself. A
    // failure delivered before getResult makes getResult throw it.
    @RequiresApi(34)
    static Object runGetCredentialApi34(CredentialManager manager, GetCredentialRequest request, Continuation<? super GetCredentialApi34Response> $completion) {
        // The continuation wraps the intercepted completion, so a later resume is dispatched
        // through the caller's coroutine dispatcher instead of running inline on the callback
        // thread.
        CancellableContinuationImpl continuationImpl = new CancellableContinuationImpl<>(CoroutineIntrinsics.intercepted($completion), 1);
        CancellableContinuation continuation = continuationImpl;
        // Attaches the continuation to the caller's job before any handler is registered, so
        // cancelling that job also cancels this wait.
        continuationImpl.initCancellability();
        CancellationSignal cancellationSignal = new CancellationSignal();
        // Cancelling the coroutine cancels the signal handed to the execute call, which lets the
        // implementation abort the pending request.
        continuationImpl.invokeOnCancellation(cause -> {
            cancellationSignal.cancel();
            return Unit.INSTANCE;
        });
        OutcomeReceiver2<GetCredentialApi34Response, GetCredentialException> callback = new OutcomeReceiver2<GetCredentialApi34Response, GetCredentialException>() {
            @Override
            public void onError(@NotNull GetCredentialException e) {
                Intrinsics.checkNotNullParameter(e, "e");
                // The isActive check drops a callback that arrives after cancellation or after an
                // earlier resume, because a continuation may be resumed at most once.
                if (continuation.isActive()) {
                    // createFailure wraps the exception so that resumeWith delivers it as a
                    // failure and the suspended caller sees it thrown.
                    continuation.resumeWith(ResultKt.createFailure(e));
                }
            }

            @Override
            public void onResult(@NotNull GetCredentialApi34Response result) {
                Intrinsics.checkNotNullParameter(result, "result");
                if (continuation.isActive()) {
                    // A plain value passed to resumeWith counts as a successful result.
                    continuation.resumeWith(result);
                }
            }
        };
        // The request starts only after the cancellation handler is in place, so a cancellation
        // that arrives while the request is running still reaches the signal.
        manager.executeGetCredentialApi34(request, cancellationSignal, new CallbackExecutor(0), callback);
        return continuationImpl.getResult();
    }

    // Same pattern for executeGetCredential, which also needs the Context and resumes with a
    // GetCredentialResponse.
    static Object runGetCredential(CredentialManager manager, Context context, GetCredentialRequest request, Continuation<? super GetCredentialResponse> $completion) {
        CancellableContinuationImpl continuationImpl = new CancellableContinuationImpl<>(CoroutineIntrinsics.intercepted($completion), 1);
        CancellableContinuation continuation = continuationImpl;
        continuationImpl.initCancellability();
        CancellationSignal cancellationSignal = new CancellationSignal();
        continuationImpl.invokeOnCancellation(cause -> {
            cancellationSignal.cancel();
            return Unit.INSTANCE;
        });
        OutcomeReceiver2<GetCredentialResponse, GetCredentialException> callback = new OutcomeReceiver2<GetCredentialResponse, GetCredentialException>() {
            @Override
            public void onError(@NotNull GetCredentialException e) {
                Intrinsics.checkNotNullParameter(e, "e");
                if (continuation.isActive()) {
                    continuation.resumeWith(ResultKt.createFailure(e));
                }
            }

            @Override
            public void onResult(@NotNull GetCredentialResponse result) {
                Intrinsics.checkNotNullParameter(result, "result");
                if (continuation.isActive()) {
                    continuation.resumeWith(result);
                }
            }
        };
        manager.executeGetCredential(context, request, cancellationSignal, new CallbackExecutor(0), callback);
        return continuationImpl.getResult();
    }

    // Same pattern for executeGetCredentialWithBuilder, which takes a
    // GetCredentialApi34Response.Handle and resumes with a GetCredentialResponse.
    @RequiresApi(34)
    static Object runGetCredentialWithBuilder(CredentialManager manager, Context context, GetCredentialApi34Response.Handle request, Continuation<? super GetCredentialResponse> $completion) {
        CancellableContinuationImpl continuationImpl = new CancellableContinuationImpl<>(CoroutineIntrinsics.intercepted($completion), 1);
        CancellableContinuation continuation = continuationImpl;
        continuationImpl.initCancellability();
        CancellationSignal cancellationSignal = new CancellationSignal();
        continuationImpl.invokeOnCancellation(cause -> {
            cancellationSignal.cancel();
            return Unit.INSTANCE;
        });
        OutcomeReceiver2<GetCredentialResponse, GetCredentialException> callback = new OutcomeReceiver2<GetCredentialResponse, GetCredentialException>() {
            @Override
            public void onError(@NotNull GetCredentialException e) {
                Intrinsics.checkNotNullParameter(e, "e");
                if (continuation.isActive()) {
                    continuation.resumeWith(ResultKt.createFailure(e));
                }
            }

            @Override
            public void onResult(@NotNull GetCredentialResponse result) {
                Intrinsics.checkNotNullParameter(result, "result");
                if (continuation.isActive()) {
                    continuation.resumeWith(result);
                }
            }
        };
        manager.executeGetCredentialWithBuilder(context, request, cancellationSignal, new CallbackExecutor(0), callback);
        return continuationImpl.getResult();
    }

    // Clearing has no payload: the implementation reports a nullable Void, and this helper turns
    // success into Unit.
    static Object runClearCredential(CredentialManager manager, ClearCredentialStateRequest2 request, Continuation<? super Unit> $completion) {
        CancellableContinuationImpl continuationImpl = new CancellableContinuationImpl<>(CoroutineIntrinsics.intercepted($completion), 1);
        CancellableContinuation continuation = continuationImpl;
        continuationImpl.initCancellability();
        CancellationSignal cancellationSignal = new CancellationSignal();
        continuationImpl.invokeOnCancellation(cause -> {
            cancellationSignal.cancel();
            return Unit.INSTANCE;
        });
        OutcomeReceiver2<Void, ClearCredentialException> callback = new OutcomeReceiver2<Void, ClearCredentialException>() {
            @Override
            public void onError(@NotNull ClearCredentialException e) {
                Intrinsics.checkNotNullParameter(e, "e");
                if (continuation.isActive()) {
                    continuation.resumeWith(ResultKt.createFailure(e));
                }
            }

            @Override
            public void onResult(@Nullable Void result) {
                // The Void argument is ignored and may be null; success always resumes with
                // Unit.INSTANCE.
                if (continuation.isActive()) {
                    continuation.resumeWith(Unit.INSTANCE);
                }
            }
        };
        manager.executeClearCredential(request, cancellationSignal, new CallbackExecutor(0), callback);
        // While the clear is pending, getResult yields the suspended marker, which must be passed
        // up unchanged. Any other outcome that does not throw is success and is reported as Unit.
        Object result = continuationImpl.getResult();
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    // Same pattern for executeCreateCredential, which resumes with the CreateCredentialResponse or
    // fails with the CreateCredentialException.
    static Object runCreateCredential(CredentialManager manager, Context context, CreateCredentialRequest request, Continuation<? super CreateCredentialResponse> $completion) {
        CancellableContinuationImpl continuationImpl = new CancellableContinuationImpl<>(CoroutineIntrinsics.intercepted($completion), 1);
        CancellableContinuation continuation = continuationImpl;
        continuationImpl.initCancellability();
        CancellationSignal cancellationSignal = new CancellationSignal();
        continuationImpl.invokeOnCancellation(cause -> {
            cancellationSignal.cancel();
            return Unit.INSTANCE;
        });
        OutcomeReceiver2<CreateCredentialResponse, CreateCredentialException> callback = new OutcomeReceiver2<CreateCredentialResponse, CreateCredentialException>() {
            @Override
            public void onError(@NotNull CreateCredentialException e) {
                Intrinsics.checkNotNullParameter(e, "e");
                if (continuation.isActive()) {
                    continuation.resumeWith(ResultKt.createFailure(e));
                }
            }

            @Override
            public void onResult(@NotNull CreateCredentialResponse result) {
                Intrinsics.checkNotNullParameter(result, "result");
                if (continuation.isActive()) {
                    continuation.resumeWith(result);
                }
            }
        };
        manager.executeCreateCredential(context, request, cancellationSignal, new CallbackExecutor(0), callback);
        return continuationImpl.getResult();
    }

    /**
     * Suspending form of {@link #executeGetCredential}.
     */
    @Nullable
    default Object getCredential(@NotNull Context context, @NotNull GetCredentialRequest request, @NotNull Continuation<? super GetCredentialResponse> $completion) {
        // Passing this lets the static helper call back into this instance's own
        // executeGetCredential implementation.
        return CredentialManager.runGetCredential(this, context, request, $completion);
    }

    /**
     * Suspending form of {@link #executeGetCredentialWithBuilder}.
     */
    @Nullable
    @RequiresApi(34)
    default Object getCredentialWithBuilder(@NotNull Context context, @NotNull GetCredentialApi34Response.Handle request, @NotNull Continuation<? super GetCredentialResponse> $completion) {
        return CredentialManager.runGetCredentialWithBuilder(this, context, request, $completion);
    }

    /**
     * Suspending form of {@link #executeClearCredential}.
     */
    @Nullable
    default Object clearCredential(@NotNull ClearCredentialStateRequest2 request, @NotNull Continuation<? super Unit> $completion) {
        return CredentialManager.runClearCredential(this, request, $completion);
    }

    // Implementations report completion through the callback on the executor. cancellationSignal
    // may be null here, although runClearCredential always passes a non-null one.
    public void executeClearCredential(@NotNull ClearCredentialStateRequest2 request, @Nullable CancellationSignal cancellationSignal, @NotNull Executor executor, @NotNull OutcomeReceiver2<Void, ClearCredentialException> callback);

    /**
     * Suspending form of {@link #executeCreateCredential}.
     */
    @Nullable
    default Object createCredential(@NotNull Context context, @NotNull CreateCredentialRequest request, @NotNull Continuation<? super CreateCredentialResponse> $completion) {
        return CredentialManager.runCreateCredential(this, context, request, $completion);
    }

    /**
     * Suspending form of {@link #executeGetCredentialApi34}.
     */
    @Nullable
    @RequiresApi(34)
    default Object getCredentialApi34(@NotNull GetCredentialRequest request, @NotNull Continuation<? super GetCredentialApi34Response> $completion) {
        return CredentialManager.runGetCredentialApi34(this, request, $completion);
    }

    // The run helpers rely on the implementation calling onResult or onError. If neither is
    // called, the suspended caller stays suspended until its coroutine is cancelled.
    public void executeGetCredential(@NotNull Context context, @NotNull GetCredentialRequest request, @Nullable CancellationSignal cancellationSignal, @NotNull Executor executor, @NotNull OutcomeReceiver2<GetCredentialResponse, GetCredentialException> callback);

    // Takes a handle type nested in GetCredentialApi34Response, which is the result type of
    // executeGetCredentialApi34, instead of a GetCredentialRequest.
    @RequiresApi(34)
    public void executeGetCredentialWithBuilder(@NotNull Context context, @NotNull GetCredentialApi34Response.Handle request, @Nullable CancellationSignal cancellationSignal, @NotNull Executor executor, @NotNull OutcomeReceiver2<GetCredentialResponse, GetCredentialException> callback);

    // Its callback carries a CreateCredentialResponse or a CreateCredentialException, which
    // runCreateCredential maps to success and failure of the suspended call.
    public void executeCreateCredential(@NotNull Context context, @NotNull CreateCredentialRequest request, @Nullable CancellationSignal cancellationSignal, @NotNull Executor executor, @NotNull OutcomeReceiver2<CreateCredentialResponse, CreateCredentialException> callback);

    @RequiresApi(34)
    public void executeGetCredentialApi34(@NotNull GetCredentialRequest request, @Nullable CancellationSignal cancellationSignal, @NotNull Executor executor, @NotNull OutcomeReceiver2<GetCredentialApi34Response, GetCredentialException> callback);

    // Returns a PendingIntent directly, with no callback or suspending form, and requires API
    // level 34.
    @RequiresApi(34)
    @NotNull
    public PendingIntent createSettingsPendingIntent();

    // Stateless factory. INSTANCE is created once in the static initializer, and the public
    // constructor also allows other instances, which behave the same way.
    public static final class Factory {
        public static final CredentialManager.Factory INSTANCE;

        public Factory() {
        }

        /**
         * Creates a new {@link CredentialManager} for the given context.
         */
        @MethodMarker
        @NotNull
        public final CredentialManager create(@NotNull Context context) {
            // A null context is rejected here before any manager is built.
            Intrinsics.checkNotNullParameter(context, "context");
            // Each call builds a new CredentialManagerImpl, and nothing is cached between calls.
            return new CredentialManagerImpl(context);
        }

        static {
            CredentialManager.Factory factory = new CredentialManager.Factory();
            INSTANCE = factory;
        }
    }
}

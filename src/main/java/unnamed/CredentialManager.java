package unnamed;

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

/**
 * Gets, creates and clears credentials. The suspending methods wrap the callback-based ones.
 */
@SuppressLint({"ObsoleteSdkInt"})
@SourceDebugExtension("SMAP\nCredentialManager.kt\nKotlin\n*S Kotlin\n*F\n+ 1 CredentialManager.kt\nandroidx/credentials/CredentialManager\n+ 2 CancellableContinuation.kt\nkotlinx/coroutines/CancellableContinuationKt\n*L\n1#1,472:1\n314#2,11:473\n314#2,11:484\n314#2,11:495\n314#2,11:506\n314#2,11:517\n*S KotlinDebug\n*F\n+ 1 CredentialManager.kt\nandroidx/credentials/CredentialManager\n*L\n110#1:473,11\n163#1:484,11\n210#1:495,11\n257#1:506,11\n306#1:517,11\n*E\n")
public interface CredentialManager {
    /**
     * Singleton for the factory.
     */
    @NonNull2
    public static final CredentialManager.Factory FACTORY = CredentialManager.Factory.INSTANCE;

    @MethodMarker
    @NonNull2
    static CredentialManager create(@NonNull2 Context context) {
        return FACTORY.create(context);
    }

    @RequiresApi(34)
    static Object runGetCredentialApi34(CredentialManager manager, GetCredentialRequest request, Continuation<? super GetCredentialApi34Response> $completion) {
        CancellableContinuationImpl continuationImpl = new CancellableContinuationImpl<>(CoroutineIntrinsics.intercepted($completion), 1);
        CancellableContinuation continuation = continuationImpl;
        continuationImpl.initCancellability();
        CancellationSignal cancellationSignal = new CancellationSignal();
        continuationImpl.invokeOnCancellation(cause -> {
            cancellationSignal.cancel();
            return Unit.INSTANCE;
        });
        OutcomeReceiver2<GetCredentialApi34Response, GetCredentialException> callback = new OutcomeReceiver2<GetCredentialApi34Response, GetCredentialException>() {
            @Override
            public void onError(@NonNull2 GetCredentialException e) {
                Intrinsics.checkNotNullParameter(e, "e");
                if (continuation.isActive()) {
                    continuation.resumeWith(ResultKt.createFailure(e));
                }
            }

            @Override
            public void onResult(@NonNull2 GetCredentialApi34Response result) {
                Intrinsics.checkNotNullParameter(result, "result");
                if (continuation.isActive()) {
                    continuation.resumeWith(result);
                }
            }
        };
        manager.executeGetCredentialApi34(request, cancellationSignal, new CallbackExecutor(0), callback);
        return continuationImpl.getResult();
    }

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
            public void onError(@NonNull2 GetCredentialException e) {
                Intrinsics.checkNotNullParameter(e, "e");
                if (continuation.isActive()) {
                    continuation.resumeWith(ResultKt.createFailure(e));
                }
            }

            @Override
            public void onResult(@NonNull2 GetCredentialResponse result) {
                Intrinsics.checkNotNullParameter(result, "result");
                if (continuation.isActive()) {
                    continuation.resumeWith(result);
                }
            }
        };
        manager.executeGetCredential(context, request, cancellationSignal, new CallbackExecutor(0), callback);
        return continuationImpl.getResult();
    }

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
            public void onError(@NonNull2 GetCredentialException e) {
                Intrinsics.checkNotNullParameter(e, "e");
                if (continuation.isActive()) {
                    continuation.resumeWith(ResultKt.createFailure(e));
                }
            }

            @Override
            public void onResult(@NonNull2 GetCredentialResponse result) {
                Intrinsics.checkNotNullParameter(result, "result");
                if (continuation.isActive()) {
                    continuation.resumeWith(result);
                }
            }
        };
        manager.executeGetCredentialWithBuilder(context, request, cancellationSignal, new CallbackExecutor(0), callback);
        return continuationImpl.getResult();
    }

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
            public void onError(@NonNull2 ClearCredentialException e) {
                Intrinsics.checkNotNullParameter(e, "e");
                if (continuation.isActive()) {
                    continuation.resumeWith(ResultKt.createFailure(e));
                }
            }

            @Override
            public void onResult(@Nullable3 Void result) {
                if (continuation.isActive()) {
                    continuation.resumeWith(Unit.INSTANCE);
                }
            }
        };
        manager.executeClearCredential(request, cancellationSignal, new CallbackExecutor(0), callback);
        Object result = continuationImpl.getResult();
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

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
            public void onError(@NonNull2 CreateCredentialException e) {
                Intrinsics.checkNotNullParameter(e, "e");
                if (continuation.isActive()) {
                    continuation.resumeWith(ResultKt.createFailure(e));
                }
            }

            @Override
            public void onResult(@NonNull2 CreateCredentialResponse result) {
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
    @Nullable3
    default Object getCredential(@NonNull2 Context context, @NonNull2 GetCredentialRequest request, @NonNull2 Continuation<? super GetCredentialResponse> $completion) {
        return CredentialManager.runGetCredential(this, context, request, $completion);
    }

    /**
     * Suspending form of {@link #executeGetCredentialWithBuilder}.
     */
    @Nullable3
    @RequiresApi(34)
    default Object getCredentialWithBuilder(@NonNull2 Context context, @NonNull2 GetCredentialApi34Response.Handle request, @NonNull2 Continuation<? super GetCredentialResponse> $completion) {
        return CredentialManager.runGetCredentialWithBuilder(this, context, request, $completion);
    }

    /**
     * Suspending form of {@link #executeClearCredential}.
     */
    @Nullable3
    default Object clearCredential(@NonNull2 ClearCredentialStateRequest2 request, @NonNull2 Continuation<? super Unit> $completion) {
        return CredentialManager.runClearCredential(this, request, $completion);
    }

    public void executeClearCredential(@NonNull2 ClearCredentialStateRequest2 request, @Nullable3 CancellationSignal cancellationSignal, @NonNull2 Executor executor, @NonNull2 OutcomeReceiver2<Void, ClearCredentialException> callback);

    /**
     * Suspending form of {@link #executeCreateCredential}.
     */
    @Nullable3
    default Object createCredential(@NonNull2 Context context, @NonNull2 CreateCredentialRequest request, @NonNull2 Continuation<? super CreateCredentialResponse> $completion) {
        return CredentialManager.runCreateCredential(this, context, request, $completion);
    }

    /**
     * Suspending form of {@link #executeGetCredentialApi34}.
     */
    @Nullable3
    @RequiresApi(34)
    default Object getCredentialApi34(@NonNull2 GetCredentialRequest request, @NonNull2 Continuation<? super GetCredentialApi34Response> $completion) {
        return CredentialManager.runGetCredentialApi34(this, request, $completion);
    }

    public void executeGetCredential(@NonNull2 Context context, @NonNull2 GetCredentialRequest request, @Nullable3 CancellationSignal cancellationSignal, @NonNull2 Executor executor, @NonNull2 OutcomeReceiver2<GetCredentialResponse, GetCredentialException> callback);

    @RequiresApi(34)
    public void executeGetCredentialWithBuilder(@NonNull2 Context context, @NonNull2 GetCredentialApi34Response.Handle request, @Nullable3 CancellationSignal cancellationSignal, @NonNull2 Executor executor, @NonNull2 OutcomeReceiver2<GetCredentialResponse, GetCredentialException> callback);

    public void executeCreateCredential(@NonNull2 Context context, @NonNull2 CreateCredentialRequest request, @Nullable3 CancellationSignal cancellationSignal, @NonNull2 Executor executor, @NonNull2 OutcomeReceiver2<CreateCredentialResponse, CreateCredentialException> callback);

    @RequiresApi(34)
    public void executeGetCredentialApi34(@NonNull2 GetCredentialRequest request, @Nullable3 CancellationSignal cancellationSignal, @NonNull2 Executor executor, @NonNull2 OutcomeReceiver2<GetCredentialApi34Response, GetCredentialException> callback);

    @RequiresApi(34)
    @NonNull2
    public PendingIntent createSettingsPendingIntent();

    public static final class Factory {
        public static final CredentialManager.Factory INSTANCE;

        public Factory() {
        }

        /**
         * Creates a new {@link CredentialManager} for the given context.
         */
        @MethodMarker
        @NonNull2
        public final CredentialManager create(@NonNull2 Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            return new CredentialManagerImpl(context);
        }

        static {
            CredentialManager.Factory factory = new CredentialManager.Factory();
            INSTANCE = factory;
        }
    }
}

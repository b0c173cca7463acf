/*
 * Abstract handle to a result of type R that may not be ready yet. Callers can block with await,
 * with or without a timeout, or register a callback, with or without a time limit, and they can
 * cancel and check cancellation. The base then and addStatusListener throw
 * UnsupportedOperationException, so a subclass must override them to offer chaining or status
 * listening.
 */
package unnamed;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.ResultTransform;

import com.google.android.gms.common.api.Status;

import java.util.concurrent.TimeUnit;
import androidx.annotation.NonNull;

public abstract class PendingApiResult<R extends Result> {

    @ResultIgnorabilityUnspecified
    public abstract @NonNull R await();

    @ResultIgnorabilityUnspecified
    public abstract @NonNull R await(long time, @NonNull TimeUnit units);

    public abstract void setResultCallback(@NonNull ResultCallback<? super R> callback);

    public abstract void setResultCallback(
            @NonNull ResultCallback<? super R> callback, long time, @NonNull TimeUnit unit);

    public abstract void cancel();

    public abstract boolean isCanceled();

    public @NonNull <S extends Result> Single<S> then(
            @NonNull ResultTransform<? super R, ? extends S> callback) {
        throw new UnsupportedOperationException();
    }

    @ProtectedApi
    public void addStatusListener(@NonNull StatusListener listener) {
        throw new UnsupportedOperationException();
    }

    /**
     * Receives a Status. The only place it is registered here is addStatusListener, which the base
     * class rejects.
     */
    @ProtectedApi
    public interface StatusListener {
        @ProtectedApi
        public void onStatus(@NonNull Status status);
    }
}

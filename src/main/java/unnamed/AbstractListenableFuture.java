/*
 * A PendingResult<B> base in which each of the eight overridden operations is final and runs
 * `throw null`, which raises NullPointerException when called. Because they are final, subclasses
 * cannot give them a working body, so an instance is usable only by code that never calls them.
 */
package unnamed;

import com.google.android.gms.common.api.Result;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.ResultTransform;
import com.google.android.gms.common.api.TransformedResult;


import java.util.concurrent.TimeUnit;
import androidx.annotation.NonNull;

// None of these operations is supported; each one throws.
@ProtectedApi
public abstract class AbstractListenableFuture<A extends Result, B extends Result> extends PendingResult<B> {

    @Override
    public final void addStatusListener(@NonNull PendingResult.StatusListener listener) {
        throw null;
    }

    @Override
    @NonNull
    public final B await() {
        throw null;
    }

    @Override
    @NonNull
    public final B await(long timeout, @NonNull TimeUnit timeUnit) {
        throw null;
    }

    @Override
    public final void cancel() {
        throw null;
    }

    @Override
    public final boolean isCanceled() {
        throw null;
    }

    @Override
    public final void setResultCallback(@NonNull ResultCallback<? super B> callback) {
        throw null;
    }

    /**
     * then throws before the transform is touched, so it never returns a TransformedResult.
     */
    @Override
    @ResultIgnorabilityUnspecified
    @NonNull
    public final <S extends Result> TransformedResult<S> then(@NonNull ResultTransform<? super B, ? extends S> call) {
        throw null;
    }

    /**
     * The timed overload fails the same way, before the timeout or unit are read.
     */
    @Override
    public final void setResultCallback(@NonNull ResultCallback<? super B> callback, long timeutMills, @NonNull TimeUnit unit) {
        throw null;
    }

}

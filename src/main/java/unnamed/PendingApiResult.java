package unnamed;

import com.google.android.gms.common.api.Status;
import com.google.errorprone.annotations.ResultIgnorabilityUnspecified;

import java.util.concurrent.TimeUnit;

/**
 * A result that may still be pending. then() and addStatusListener() throw
 * UnsupportedOperationException unless a subclass overrides them.
 */
public abstract class PendingApiResult<R extends ApiRequest2> {

    @ResultIgnorabilityUnspecified
    public abstract @NeverNull R await();

    /**
     * Timed variant of await(); it still must return a non-null result.
     */
    @ResultIgnorabilityUnspecified
    public abstract @NeverNull R await(long time, @NeverNull TimeUnit units);

    public abstract void setResultCallback(@NeverNull ResultCallback24<? super R> callback);

    public abstract void setResultCallback(
            @NeverNull ResultCallback24<? super R> callback, long time, @NeverNull TimeUnit unit);

    public abstract void cancel();

    public abstract boolean isCanceled();

    /**
     * The default throws, so chaining works only on subclasses that override this.
     */
    public @NeverNull <S extends ApiRequest2> ChainedResult<S> then(
            @NeverNull ApiCall<? super R, ? extends S> callback) {
        throw new UnsupportedOperationException();
    }

    @ProtectedApi
    public void addStatusListener(@NeverNull StatusListener listener) {
        throw new UnsupportedOperationException();
    }

    @ProtectedApi
    public interface StatusListener {
        @ProtectedApi
        public void onStatus(@NeverNull Status status);
    }
}

/*
 * Forwards a minutes RPC result to a ResultCallback20: a non-null result goes to onSuccess, a null
 * one becomes an empty-response ServiceError, and failures are mapped to a ServiceError through
 * the owning MinutesRepository.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import androidx.annotation.Nullable;
import org.jetbrains.annotations.NotNull;

public final class MinutesCallback extends RpcCallback {
    public final ResultCallback20 callback;
    public final MinutesRepository repository;

    public MinutesCallback(ResultCallback20 callback, MinutesRepository repository) {
        this.callback = callback;
        this.repository = repository;
    }

    @Override
    public void onSuccess(@Nullable Object result) {
        if (result != null) {
            this.callback.onSuccess(result);
        } else {
            // The inline "-4" and message match MinutesRepository's EMPTY_RESPONSE constants, so
            // they change together.
            this.callback.onError(new ServiceError("-4", MinutesRepository.EMPTY_RESPONSE_MESSAGE, null, 4, null));
        }
    }

    @Override
    public void onFailure(@NotNull String code, @NotNull String reason, @Nullable Throwable throwable) {
        Intrinsics.checkNotNullParameter(code, "code");
        Intrinsics.checkNotNullParameter(reason, "reason");
        this.callback.onError(MinutesRepository.errorResult(this.repository, code, reason));
    }
}

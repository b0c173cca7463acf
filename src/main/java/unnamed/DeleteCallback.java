/*
 * Reports the outcome of a delete RPC to a ResultCallback20 of Unit: success always delivers
 * Unit.INSTANCE, and a failure's code and reason become a ServiceError built by the owning
 * MinutesRepository before onError is called.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import androidx.annotation.Nullable;
import org.jetbrains.annotations.NotNull;

public final class DeleteCallback extends RpcCallback<Void> {
    public final ResultCallback20<Unit> callback;
    public final MinutesRepository repository;

    public DeleteCallback(ResultCallback20<Unit> callback, MinutesRepository repository) {
        this.callback = callback;
        this.repository = repository;
    }

    @Override
    public void onSuccess(@Nullable Void unit) {
        // The Void payload, null or not, is ignored.
        this.callback.onSuccess(Unit.INSTANCE);
    }

    @Override
    public void onFailure(@NotNull String code, @NotNull String reason, @Nullable Throwable throwable) {
        Intrinsics.checkNotNullParameter(code, "code");
        Intrinsics.checkNotNullParameter(reason, "reason");
        this.callback.onError(MinutesRepository.errorResult(this.repository, code, reason));
    }
}

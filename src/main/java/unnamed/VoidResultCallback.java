/*
 * Bridges an RPC call with no result value to a Callback5 of Unit. Any success reports
 * Unit.INSTANCE, since its Void argument can only be null. Errors are mapped to a code and message
 * before onException is called.
 */
package unnamed;

import com.selrovel.idl.service.ResultError;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import androidx.annotation.Nullable;
import org.jetbrains.annotations.NotNull;

public final class VoidResultCallback extends RpcCallback<Void> {
    public final Callback5<Unit> callback;

    public VoidResultCallback(Callback5<Unit> callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(@Nullable Void result) {
        this.callback.onSuccess(Unit.INSTANCE);
    }

    @Override
    public void onError(@NotNull String code, @NotNull String reason, @Nullable Throwable throwable) {
        Intrinsics.checkNotNullParameter(code, "code");
        Intrinsics.checkNotNullParameter(reason, "reason");
        ResultError responseData = new ResultError(code, reason);
        Callback5<Unit> callback2 = this.callback;
        String errorCode = responseData.code;
        // A null code becomes "2". A null reason is replaced by the throwable's message, then by
        // an empty string, so onException always gets non-null text.
        if (errorCode == null) {
            errorCode = "2";
        }
        String errorMessage = responseData.reason;
        if (errorMessage == null) {
            if (throwable != null) {
                errorMessage = throwable.getMessage();
            } else {
                errorMessage = null;
            }
            if (errorMessage == null) {
                errorMessage = "";
            }
        }
        callback2.onException(errorCode, errorMessage);
    }
}

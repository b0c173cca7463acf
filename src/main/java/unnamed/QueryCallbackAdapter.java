/*
 * Wraps a caller's callback so that upgrade-parameter results are converted by
 * toSubscriptionDetails before they are passed on; errors pass through unchanged. The coordinator
 * uses it only when useDirectQuery is false.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import androidx.annotation.NonNull;

public final class QueryCallbackAdapter implements ResultCallback20<ProductCodeResult> {
    public final ResultCallback20<ProductCodeResult> callback;

    public QueryCallbackAdapter(ResultCallback20<ProductCodeResult> callback) {
        this.callback = callback;
    }

    @Override
    public void onError(@NonNull ServiceError error) {
        Intrinsics.checkNotNullParameter(error, "error");
        this.callback.onError(error);
    }

    @Override
    public void onSuccess(@NonNull ProductCodeResult value) {
        Intrinsics.checkNotNullParameter(value, "value");
        this.callback.onSuccess(PurchaseCoordinatorKt.toSubscriptionDetails(value));
    }
}

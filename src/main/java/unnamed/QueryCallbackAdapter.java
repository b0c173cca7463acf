package unnamed;

import kotlin.jvm.internal.Intrinsics;
import androidx.annotation.NonNull;

public final class QueryCallbackAdapter implements ResultCallback<SubscriptionResponse> {
    public final ResultCallback<ProductDetails> callback;

    public QueryCallbackAdapter(ResultCallback<ProductDetails> callback) {
        this.callback = callback;
    }

    @Override
    public void onError(@NonNull ServiceError error) {
        Intrinsics.checkNotNullParameter(error, "error");
        this.callback.onError(error);
    }

    @Override
    public void onSuccess(@NonNull SubscriptionResponse value) {
        Intrinsics.checkNotNullParameter(value, "value");
        this.callback.onSuccess(PurchaseCoordinatorKt.toSubscriptionDetails(value));
    }
}

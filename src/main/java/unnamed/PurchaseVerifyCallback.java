/*
 * Checks the result of the billing purchase flow before the receipt is uploaded. A record is
 * accepted when it came from cache or lists the requested product, and its purchase state then
 * decides between upload, a pending notice and an unknown-state error. Any other record yields
 * GP_PAY_PURCHASE_CONTEXT_MISMATCH.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import androidx.annotation.NonNull;

public final class PurchaseVerifyCallback implements ResultCallback20<PurchaseRecord> {
    public final PendingCallback pending;
    public final ProductCodeResult productDetails;
    public final SubscriptionPurchaseCoordinator coordinator;

    public PurchaseVerifyCallback(ProductCodeResult productDetails, PendingCallback pendingCallback, SubscriptionPurchaseCoordinator coordinator) {
        this.productDetails = productDetails;
        this.pending = pendingCallback;
        this.coordinator = coordinator;
    }

    @Override
    public void onError(@NonNull ServiceError error) {
        Intrinsics.checkNotNullParameter(error, "error");
        PurchaseCoordinatorKt.reportLaunchError(this.pending, error);
    }

    @Override
    public void onSuccess(@NonNull PurchaseRecord value) {
        Intrinsics.checkNotNullParameter(value, "value");
        // A cached record skips the product match.
        if(value.fromCache || value.productIds.contains(this.productDetails.productId)) {
            switch(value.purchaseState) {
                case 1: {
                    // State 1 starts the upload at attempt 0, which leaves room for up to ten
                    // retries in reportFailure.
                    this.coordinator.uploadReceipt(this.productDetails, value, this.pending, 0);
                    return;
                }
                case 2: {
                    // State 2 ends the flow with a message; no upload or retry is scheduled for
                    // it.
                    PurchaseCoordinatorKt.reportMessage(this.pending, "GP_PAY_PURCHASE_STATE_PENDING");
                    return;
                }
                default: {
                    PurchaseCoordinatorKt.reportMessage(this.pending, "GP_PAY_PURCHASE_STATE_UNKNOWN");
                    return;
                }
            }
        }
        PurchaseCoordinatorKt.reportMessage(this.pending, "GP_PAY_PURCHASE_CONTEXT_MISMATCH");
    }
}

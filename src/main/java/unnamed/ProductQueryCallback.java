/*
 * Handles the answer to a product availability query in the purchase flow. It finds the product
 * whose ID matches the requested product code and asks SubscriptionOfferSelector for an offer that
 * matches the base plan and billing cycle. It then either hands that offer to the coordinator to
 * start the purchase or reports GP_PAY_PRODUCT_DETAILS_INVALID on the pending callback. The fields
 * carry the flow's context from fetchProductDetails through to startPurchase.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SourceDebugExtension;
import androidx.annotation.NonNull;

@SourceDebugExtension("SMAP\nQNSubscriptionPurchaseCoordinator.kt\nKotlin\n*S Kotlin\n*F\n+ 1 QNSubscriptionPurchaseCoordinator.kt\ncom/obtaren/qwnote/saas/payment/QNSubscriptionPurchaseCoordinator$querySpec$1\n+ 2 _Collections.kt\nkotlin/collections/CollectionsKt___CollectionsKt\n*L\n1#1,449:1\n288#2,2:450\n*S KotlinDebug\n*F\n+ 1 QNSubscriptionPurchaseCoordinator.kt\ncom/obtaren/qwnote/saas/payment/QNSubscriptionPurchaseCoordinator$querySpec$1\n*L\n146#1:450,2\n*E\n")
public final class ProductQueryCallback implements ResultCallback20<QNBillingSubscriptions> {
    public final SubscriptionPurchaseCoordinator coordinator;
    public final PendingCallback pending;
    public final EventDispatcher4 launcher;
    public final ProductCodeResult productDetails;
    public final String accountId;
    public final PaymentRequest params;

    public ProductQueryCallback(PendingCallback pendingCallback, SubscriptionPurchaseCoordinator coordinator, EventDispatcher4 launcher, ProductCodeResult productDetails, String accountId, PaymentRequest params) {
        this.pending = pendingCallback;
        this.coordinator = coordinator;
        this.launcher = launcher;
        this.productDetails = productDetails;
        this.accountId = accountId;
        this.params = params;
    }

    @Override
    public void onError(@NonNull ServiceError error) {
        Intrinsics.checkNotNullParameter(error, "error");
        // Query failures are reported as launch errors on the flow's pending callback.
        PurchaseCoordinatorKt.reportLaunchError(this.pending, error);
    }

    @Override
    public void onSuccess(@NonNull QNBillingSubscriptions value) {
        Intrinsics.checkNotNullParameter(value, "value");
        SubscriptionProduct product = null;
        // The first product with an equal ID wins; later duplicates are ignored.
        for(Object item: ((Iterable)value.products)) {
            if(Intrinsics.areEqual(((SubscriptionProduct)item).productId, this.productDetails.productId)) {
                product = (SubscriptionProduct)item;
                break;
            }
        }
        SubscriptionOffer offer = null;
        if(product != null) {
            offer = SubscriptionOfferSelector.INSTANCE.selectOffer(product, this.productDetails.basePlanId, this.params.cycNum, this.params.cycUnit);
        }
        // Covers both a missing product and a product with no offer for the requested base plan
        // and cycle, so the caller gets one error code for either case.
        if(offer == null) {
            PurchaseCoordinatorKt.reportMessage(this.pending, "GP_PAY_PRODUCT_DETAILS_INVALID");
            return;
        }
        this.coordinator.startPurchase(this.launcher, this.productDetails, offer, this.accountId, this.pending);
    }
}

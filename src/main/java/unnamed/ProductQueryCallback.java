package unnamed;

import kotlin.jvm.internal.Intrinsics;
import androidx.annotation.NonNull;

@SourceMap("SMAP\nQNSubscriptionPurchaseCoordinator.kt\nKotlin\n*S Kotlin\n*F\n+ 1 QNSubscriptionPurchaseCoordinator.kt\ncom/obtaren/qwnote/saas/payment/QNSubscriptionPurchaseCoordinator$querySpec$1\n+ 2 _Collections.kt\nkotlin/collections/CollectionsKt___CollectionsKt\n*L\n1#1,449:1\n288#2,2:450\n*S KotlinDebug\n*F\n+ 1 QNSubscriptionPurchaseCoordinator.kt\ncom/obtaren/qwnote/saas/payment/QNSubscriptionPurchaseCoordinator$querySpec$1\n*L\n146#1:450,2\n*E\n")
public final class ProductQueryCallback implements ResultCallback<BillingSubscriptions> {
    public final SubscriptionPurchaseCoordinator coordinator;
    public final PendingCallback pending;
    public final PurchaseLauncher launcher;
    public final ProductDetails productDetails;
    public final String accountId;
    public final PurchaseParams params;

    public ProductQueryCallback(PendingCallback pendingCallback, SubscriptionPurchaseCoordinator coordinator, PurchaseLauncher launcher, ProductDetails productDetails, String accountId, PurchaseParams params) {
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
        PurchaseCoordinatorKt.reportLaunchError(this.pending, error);
    }

    @Override
    public void onSuccess(@NonNull BillingSubscriptions value) {
        Intrinsics.checkNotNullParameter(value, "value");
        ProductItem product = null;
        for(Object item: ((Iterable)value.products)) {
            if(Intrinsics.areEqual(((ProductItem)item).productId, this.productDetails.productId)) {
                product = (ProductItem)item;
                break;
            }
        }
        ProductOffer offer = null;
        if(product != null) {
            offer = SubscriptionOfferSelector.INSTANCE.selectOffer(product, this.productDetails.basePlanId, this.params.periodCount, this.params.maxPeriods);
        }
        if(offer == null) {
            PurchaseCoordinatorKt.reportMessage(this.pending, "GP_PAY_PRODUCT_DETAILS_INVALID");
            return;
        }
        this.coordinator.startPurchase(this.launcher, this.productDetails, offer, this.accountId, this.pending);
    }
}

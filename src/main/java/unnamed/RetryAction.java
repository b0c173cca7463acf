/*
 * A deferred receipt-upload retry that reportFailure hands to the retry scheduler; running it
 * re-enters uploadReceipt with the next attempt number.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RetryAction extends LambdaBase implements Function0 {
    public final PendingCallback pending;
    public final ProductCodeResult productDetails;
    public final SubscriptionPurchaseCoordinator coordinator;
    public final int attempt;
    public final PurchaseRecord record;

    public RetryAction(PendingCallback pendingCallback, SubscriptionPurchaseCoordinator coordinator, ProductCodeResult productDetails, PurchaseRecord record, int attempt) {
        super(0);
        this.pending = pendingCallback;
        this.coordinator = coordinator;
        this.productDetails = productDetails;
        this.record = record;
        this.attempt = attempt;
    }

    @Override
    public Object invoke() {
        this.retry();
        return Unit.INSTANCE;
    }

    public final void retry() {
        // A flow whose pending callback is flagged as cancelled does not upload again.
        if(this.pending.cancelled.get()) {
            return;
        }
        // The counter grows by one per retry, which is what lets reportFailure stop at attempt 10.
        this.coordinator.uploadReceipt(this.productDetails, this.record, this.pending, this.attempt + 1);
    }
}

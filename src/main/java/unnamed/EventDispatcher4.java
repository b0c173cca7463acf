/*
 * Contract for dispatching a BillingPurchaseRequest with a callback typed to PurchaseRecord
 * results.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface EventDispatcher4 {
    void dispatch(@NotNull BillingPurchaseRequest params, @NotNull ResultCallback20<PurchaseRecord> callback);
}

package unnamed;

public interface EventDispatcher4 {
    /**
     * Sends a purchase request. The billing outcome arrives through callback.
     */
    void dispatch(@NonNull2 BillingPurchaseRequest params, @NonNull2 ResultCallback20<BillingResult> callback);
}

package unnamed;

import java.util.List;

/**
 * A purchase as the store's billing client reports it: its products, its state (1 purchased,
 * 2 pending), the token the market server verifies, and whether it came from the client's cache
 * rather than the purchase flow just run.
 */
public final class PurchaseRecord {
    public final List<String> productIds;
    public final int purchaseState;
    public final String purchaseToken;
    public final boolean fromCache;

    public PurchaseRecord(List<String> productIds, int purchaseState, String purchaseToken, boolean fromCache) {
        this.productIds = productIds;
        this.purchaseState = purchaseState;
        this.purchaseToken = purchaseToken;
        this.fromCache = fromCache;
    }
}

package unnamed;

import java.util.List;

/** A subscription product that the store's billing client lists, with its offers. */
public final class SubscriptionProduct {
    public final String productId;
    public final List<SubscriptionOffer> offers;

    public SubscriptionProduct(String productId, List<SubscriptionOffer> offers) {
        this.productId = productId;
        this.offers = offers;
    }

    @Override
    public String toString() {
        return "SubscriptionProduct(productId=" + productId + ", offers=" + offers.size() + ")";
    }
}

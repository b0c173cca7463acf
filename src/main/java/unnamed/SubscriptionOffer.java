package unnamed;

import java.util.List;

/**
 * One offer of a subscription product: its base plan id, its offer id (none for the plain plan),
 * the token a purchase flow takes, and its pricing phases.
 */
public final class SubscriptionOffer {
    public final String id;
    public final String offerId;
    public final String offerToken;
    public final List<OfferPhase> phases;

    public SubscriptionOffer(String id, String offerId, String offerToken, List<OfferPhase> phases) {
        this.id = id;
        this.offerId = offerId;
        this.offerToken = offerToken;
        this.phases = phases;
    }
}

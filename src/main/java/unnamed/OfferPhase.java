package unnamed;

/** A pricing phase of an offer: its billing period ("P1M") and recurrence mode (1 infinite). */
public final class OfferPhase {
    public final String billingPeriod;
    public final int recurrenceMode;

    public OfferPhase(String billingPeriod, int recurrenceMode) {
        this.billingPeriod = billingPeriod;
        this.recurrenceMode = recurrenceMode;
    }
}

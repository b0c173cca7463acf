/*
 * Picks one subscription offer from a product. Offers with a blank or absent offerId are preferred
 * when any exist; otherwise all offers are considered. A non-blank preferred id decides the
 * outcome by itself, returning the matching offer or null. Without one, the requested period is
 * turned into a code such as "P1M" and compared with each offer's billing period from
 * billingPeriodOf, falling back to the first offer.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SourceDebugExtension;
import androidx.annotation.NonNull;
import org.jetbrains.annotations.Nullable;

@SourceDebugExtension("SMAP\nQNSubscriptionOfferSelector.kt\nKotlin\n*S Kotlin\n*F\n+ 1 QNSubscriptionOfferSelector.kt\ncom/sample/memoapp/saas/payment/QNSubscriptionOfferSelector\n+ 2 _Collections.kt\nkotlin/collections/CollectionsKt___CollectionsKt\n+ 3 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,95:1\n288#2,2:96\n288#2,2:98\n766#2:101\n857#2,2:102\n288#2,2:104\n1#3:100\n*S KotlinDebug\n*F\n+ 1 QNSubscriptionOfferSelector.kt\ncom/sample/memoapp/saas/payment/QNSubscriptionOfferSelector\n*L\n31#1:96,2\n34#1:98,2\n47#1:101\n47#1:102,2\n58#1:104,2\n*E\n")
public final class SubscriptionOfferSelector {
    public static final int RECURRENCE_MODE = 1;
    @NonNull
    public static final SubscriptionOfferSelector INSTANCE = new SubscriptionOfferSelector();
    @NonNull
    public static final Map<Integer, String> PERIOD_UNITS = MapsKt.mapOf(new kotlin.Pair<>(1, "Y"), new kotlin.Pair<>(2, "M"), new kotlin.Pair<>(3, "D"));

    /**
     * Returns the offers whose offerId is null or blank, or the whole input when none are, so the
     * result is empty only for an empty input.
     */
    public final List<SubscriptionOffer> preferOffersWithoutOfferId(List<SubscriptionOffer> list) {
        List<SubscriptionOffer> plainOffers = new ArrayList<>();
        for (SubscriptionOffer offer : list) {
            String offerId = offer.offerId;
            if (offerId == null || StringUtils.isBlank(offerId)) {
                plainOffers.add(offer);
            }
        }
        return (plainOffers.isEmpty() ^ true) ? plainOffers : list;
    }

    /**
     * Builds an ISO 8601 duration code; for example count 3 with unit 2 gives "P3M". A
     * non-positive count or an unmapped unit gives null, which disables period matching.
     */
    public final String periodCode(int count, int unitType) {
        if (count <= 0) {
            return null;
        }
        String label = PERIOD_UNITS.get(unitType);
        if (label == null) {
            return null;
        }
        return "P" + count + label;
    }

    /**
     * Prefers the billing period of the first phase whose recurrenceMode is RECURRENCE_MODE. If
     * there is no such phase or its period is null, it uses the last phase's period, and null when
     * there are no phases.
     */
    public final String billingPeriodOf(SubscriptionOffer offer) {
        Iterator<OfferPhase> it = offer.phases.iterator();
        OfferPhase phase = null;
        while (it.hasNext()) {
            OfferPhase candidate = it.next();
            if (candidate.recurrenceMode == RECURRENCE_MODE) {
                phase = candidate;
                break;
            }
        }
        if (phase != null) {
            String period = phase.billingPeriod;
            if (period != null) {
                return period;
            }
        }
        OfferPhase last = CollectionsKt.lastOrNull(offer.phases);
        return last != null ? last.billingPeriod : null;
    }

    @Nullable
    public final SubscriptionOffer selectOffer(@NonNull SubscriptionProduct product, @Nullable String preferredOfferId, int period, int unitType) {
        Intrinsics.checkNotNullParameter(product, "product");
        List<SubscriptionOffer> offers = preferOffersWithoutOfferId(product.offers);
        SubscriptionOffer match = null;
        if (offers.isEmpty()) {
            return null;
        }
        // A preferred id is matched against each offer's id field only within the filtered list,
        // and no period or first-offer fallback applies when it is absent.
        if (!(preferredOfferId == null || StringUtils.isBlank(preferredOfferId))) {
            Iterator<SubscriptionOffer> it = offers.iterator();
            while (it.hasNext()) {
                SubscriptionOffer offer = it.next();
                if (Intrinsics.areEqual(offer.id, preferredOfferId)) {
                    match = offer;
                    break;
                }
            }
            return match;
        }
        String target = periodCode(period, unitType);
        if (target != null) {
            Iterator<SubscriptionOffer> it = offers.iterator();
            while (it.hasNext()) {
                SubscriptionOffer offer2 = it.next();
                if (Intrinsics.areEqual(billingPeriodOf(offer2), target)) {
                    match = offer2;
                    break;
                }
            }
            if (match != null) {
                return match;
            }
        }
        // Reached when no period code could be built or no offer matched it; offers is non-empty
        // here, so this always returns an offer.
        return CollectionsKt.firstOrNull(offers);
    }
}

/*
 * Immutable value that pairs loaded subscription products with the ids of products that were not
 * fetched, in Kotlin data-class form: null-checked construction, positional accessors, a
 * bitmask-driven copy helper, and equals, hashCode and toString over both lists.
 */
package unnamed;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class QNBillingSubscriptions {

    @NonNull
    public final List<SubscriptionProduct> products;

    @NonNull
    public final List<String> unfetchedProductIds;

    public QNBillingSubscriptions(@NonNull final List<SubscriptionProduct> products, @NonNull final List<String> unfetchedProductIds) {
        // A null argument throws at once with its parameter name; non-null lists are stored by
        // reference, so later changes the caller makes to them show through here.
        Intrinsics.checkNotNullParameter(products, "products");
        Intrinsics.checkNotNullParameter(unfetchedProductIds, "unfetchedProductIds");
        this.products = products;
        this.unfetchedProductIds = unfetchedProductIds;
    }

    /**
     * Each set bit in n takes that field from copyDefaults instead of from the argument: 0x1 for
     * products, 0x2 for unfetchedProductIds. For example, n = 3 returns an equal copy. The
     * trailing Object is not read.
     */
    public static QNBillingSubscriptions copyDefaults(QNBillingSubscriptions copyDefaults, List list, List list1, int n, Object o) {
        if ((n & 0x1) != 0) {
            list = copyDefaults.products;
        }
        if ((n & 0x2) != 0) {
            list1 = copyDefaults.unfetchedProductIds;
        }
        return copyDefaults.copy(list, list1);
    }

    @NonNull
    public final List<SubscriptionProduct> component1() {
        return this.products;
    }

    @NonNull
    public final List<String> component2() {
        return this.unfetchedProductIds;
    }

    @NonNull
    public final QNBillingSubscriptions copy(@NonNull final List<SubscriptionProduct> list, @NonNull final List<String> list2) {
        Intrinsics.checkNotNullParameter(list, "products");
        Intrinsics.checkNotNullParameter(list2, "unfetchedProductIds");
        return new QNBillingSubscriptions(list, list2);
    }

    @NonNull
    public final List<SubscriptionProduct> getProductItems() {
        return this.products;
    }

    @NonNull
    public final List<String> getUnfetchedIds() {
        return this.unfetchedProductIds;
    }

    @Override
    public int hashCode() {
        // The products hash times 31 plus the ids hash, e.g. 2 and 5 give 67. Both lists are what
        // equals compares, which keeps the two methods consistent.
        return this.unfetchedProductIds.hashCode() + this.products.hashCode() * 31;
    }

    @NonNull
    @Override
    public String toString() {
        return StringBuilders.finish(new StringBuilder("QNBillingSubscriptions(products=").append(this.products).append(", unfetchedProductIds="), this.unfetchedProductIds, ')');
    }

    @Override
    public boolean equals(@Nullable final Object o) {
        if (this == o) {
            return true;
        }
        if (o instanceof QNBillingSubscriptions) {
            final QNBillingSubscriptions qnBillingSubscriptions = (QNBillingSubscriptions)o;
            // Lists compare element by element in order, so the same products in a different order
            // are unequal.
            if (!Intrinsics.areEqual(this.products, (Object)qnBillingSubscriptions.products)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.unfetchedProductIds, (Object)qnBillingSubscriptions.unfetchedProductIds)) {
                return false;
            }
            return true;
        }
        return false;
    }
}

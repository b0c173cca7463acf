package unnamed;

import com.google.common.collect.Ordering;
import java.io.Serializable;

import javax.annotation.CheckForNull;

/**
 * Orders elements opposite to the wrapped ordering.
 */
public final class ReverseOrdering extends Ordering implements Serializable {
    public final Ordering forwardOrdering;

    public ReverseOrdering(Ordering forwardOrdering) {
        super();
        this.forwardOrdering = forwardOrdering;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        // Swapping the arguments inverts every result, so whatever sorts first forward sorts last
        // here.
        return this.forwardOrdering.compare(obj2, obj);
    }

    @Override
    public final Ordering reverse() {
        // Reversing again returns the wrapped ordering itself instead of wrapping twice.
        return this.forwardOrdering;
    }

    @Override
    public final boolean equals(@CheckForNull Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof ReverseOrdering) {
            // Two reversals are equal exactly when their wrapped orderings are equal.
            return this.forwardOrdering.equals(((ReverseOrdering) obj).forwardOrdering);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Negating the wrapped hash keeps equal reversals hashing alike while usually telling a
        // reversal apart from the ordering it wraps.
        return -this.forwardOrdering.hashCode();
    }

    @Override
    public final String toString() {
        return this.forwardOrdering.toString().concat(".reverse()");
    }
}

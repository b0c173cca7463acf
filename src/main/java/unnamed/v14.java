/*
 * Orders values by the integer rank stored for each one in rankMap. The list constructor builds
 * that map through y0.Q. Looking up a value with no rank throws mr8.c, so compare works only on
 * values present in the map. Equality and hash codes depend only on rankMap.
 */
package unnamed;


import com.google.common.collect.k0;
import com.google.common.collect.y0;

import java.io.Serializable;
import java.util.List;

import javax.annotation.CheckForNull;

@ElementTypesAreNonnullByDefault
@eu4(
        serializable = true
)
public final class v14<T> extends mr8<T> implements Serializable {
    private static final long serialVersionUID = 0L;
    public final k0<T, Integer> rankMap;

    public v14(List<T> valuesInOrder) {
        this(y0.Q(valuesInOrder));
    }

    public v14(k0<T, Integer> rankMap) {
        this.rankMap = rankMap;
    }

    public final int I(T value) {
        Integer rank = this.rankMap.get(value);
        if (rank == null) {
            throw new mr8.c(value);
        } else {
            return rank;
        }
    }

    public int compare(T left, T right) {
        // Returns the rank difference. Example: ranks 0 and 2 give -2, and equal ranks give 0.
        return this.I(left) - this.I(right);
    }

    public boolean equals(@CheckForNull Object object) {
        if (object instanceof v14) {
            v14<?> that = (v14<?>)object;
            // Two instances are equal when their rank maps are equal, which keeps equals
            // consistent with hashCode below.
            return this.rankMap.equals(that.rankMap);
        } else {
            return false;
        }
    }

    public int hashCode() {
        return this.rankMap.hashCode();
    }

    public String toString() {
        return "Ordering.explicit(" + this.rankMap.r_3() + ")";
    }
}

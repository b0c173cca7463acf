/*
 * Compares and hashes F values by mapping each one through function and applying resultEquivalence
 * to the results. Two inputs are equivalent when their mapped values are. Both parts must be
 * non-null at construction, and they also define this object's equals, hashCode and toString.
 */
package unnamed;

import com.google.common.base.Equivalence;
import com.google.common.annotations.GwtCompatible;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Objects;

import javax.annotation.CheckForNull;

@GwtCompatible
@ElementTypesAreNonnullByDefault
public final class ResultOfEquivalence<F, T> extends Equivalence<F> implements Serializable {
    public final Equivalence<T> resultEquivalence;
    public final Mapper<? super F, ? extends T> function;

    public ResultOfEquivalence(Mapper<? super F, ? extends T> function, Equivalence<T> resultEquivalence) {
        super();
        this.function = Objects.requireNonNull(function);
        this.resultEquivalence = Objects.requireNonNull(resultEquivalence);
    }

    @Override
    public boolean doEquivalent(F a, F b) {
        // function runs once per argument on each comparison; for example, mapping strings to
        // their length with an equality check makes "ab" and "cd" equivalent.
        return resultEquivalence.equivalent(function.apply(a), function.apply(b));
    }

    @Override
    public int doHash(F a) {
        // Hashing uses the same mapping, so equivalent inputs get equal hashes whenever
        // resultEquivalence keeps that rule.
        return resultEquivalence.hash(function.apply(a));
    }

    @Override
    public boolean equals(@CheckForNull Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof ResultOfEquivalence) {
            ResultOfEquivalence<?, ?> that = (ResultOfEquivalence<?, ?>) obj;
            return this.function.equals(that.function) && resultEquivalence.equals(that.resultEquivalence);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{function, resultEquivalence});
    }

    @Override
    public String toString() {
        return resultEquivalence + ".onResultOf(" + function + ")";
    }

    private static final long serialVersionUID = 0;
}

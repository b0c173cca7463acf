/*
 * Guava Equivalence over iterables: two iterables are equivalent when they have the same length
 * and the elements at each position are equivalent under elementEquivalence. The hash folds
 * element hashes in iteration order, so it is order sensitive and agrees with that rule.
 */
package unnamed;


import com.google.common.base.Equivalence;
import com.google.common.annotations.GwtCompatible;

import java.io.Serializable;
import java.util.Iterator;

import javax.annotation.CheckForNull;

@ElementTypesAreNonnullByDefault
@GwtCompatible(serializable = true)
public final class PairwiseEquivalence<E, T extends E> extends Equivalence<Iterable<T>> implements Serializable {

    private static final long serialVersionUID = 1;
    public final Equivalence<E> elementEquivalence;

    public PairwiseEquivalence(Equivalence<E> elementEquivalence) {
        super();
        // null check
        elementEquivalence.getClass();
        this.elementEquivalence = elementEquivalence;
    }

    @Override
    public boolean doEquivalent(Iterable<T> iterableA, Iterable<T> iterableB) {
        Iterator<T> iteratorA = iterableA.iterator();
        Iterator<T> iteratorB = iterableB.iterator();
        // Stops at the first mismatch; after the loop both iterators must be exhausted, so [a] and
        // [a, b] are not equivalent.
        while (iteratorA.hasNext() && iteratorB.hasNext()) {
            if (!this.elementEquivalence.equivalent(iteratorA.next(), iteratorB.next())) {
                return false;
            }
        }
        return (!iteratorA.hasNext()) && (!iteratorB.hasNext());
    }

    @Override
    public int doHash(Iterable<T> iterable) {
        int hash = 78721;
        for (T element : iterable) {
            // With element hashes 1 then 2 the result is (78721*24943 + 1)*24943 + 2 in int
            // arithmetic with wraparound; an empty iterable hashes to 78721.
            hash = (hash * 24943) + this.elementEquivalence.hash(element);
        }
        return hash;
    }

    @Override
    public boolean equals(@CheckForNull Object obj) {
        if (obj instanceof PairwiseEquivalence) {
            PairwiseEquivalence pwe = (PairwiseEquivalence) obj;
            // Two instances are equal when their element equivalences are equal.
            return this.elementEquivalence.equals(pwe.elementEquivalence);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return 1185147655 ^ this.elementEquivalence.hashCode();
    }

    @Override
    public String toString() {
        return this.elementEquivalence + ".pairwise()";
    }
}

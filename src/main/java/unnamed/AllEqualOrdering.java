/*
 * Ordering under which every pair of values, null included, compares equal, so it never reorders
 * anything. The sorted copies are plain copies in iteration order. reverse returns this same
 * instance, because reversing an all-equal order changes nothing. readResolve makes
 * deserialization give back INSTANCE.
 */
package unnamed;

import com.google.common.annotations.GwtCompatible;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;
import com.google.common.collect.Ordering;
import java.io.Serializable;
import java.util.List;

import javax.annotation.CheckForNull;

@ElementTypesAreNonnullByDefault
@GwtCompatible(serializable = true)
public final class AllEqualOrdering extends Ordering<Object> implements Serializable {
    public static final AllEqualOrdering INSTANCE = new AllEqualOrdering(0);
    private static final long serialVersionUID = 0;

    public AllEqualOrdering() {
        super();
    }

    @Override
    public int compare(@CheckForNull Object left, @CheckForNull Object right) {
        return 0;
    }

    @Override
    public <E> List<E> sortedCopy(Iterable<E> iterable) {
        return Lists.newArrayList(iterable);
    }

    @Override
    public <E> ImmutableList<E> immutableSortedCopy(Iterable<E> iterable) {
        // ImmutableList.copyOf rejects null elements, while sortedCopy keeps them.
        return ImmutableList.copyOf(iterable);
    }

    @Override
    public <S> Ordering<S> reverse() {
        return (Ordering<S>) this;
    }

    @Override
    public String toString() {
        return "Ordering.allEqual()";
    }

    private Object readResolve() {
        return INSTANCE;
    }

    /**
     * Behaves like the no-argument constructor; the int is not read, and this form is the one used
     * to create INSTANCE.
     */
    public AllEqualOrdering(int ignored) {
        super();
    }
}

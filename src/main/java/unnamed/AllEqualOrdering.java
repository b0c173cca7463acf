package unnamed;

import java.io.Serializable;
import java.util.List;

import javax.annotation.CheckForNull;

/**
 * Treats every pair as equal, so sorting keeps input order.
 */
@CollectionAnnotation
@SerializableAnnotation(serializable = true)
public final class AllEqualOrdering extends OrderingBase<Object> implements Serializable {
    public static final AllEqualOrdering INSTANCE = new AllEqualOrdering(0);
    private static final long serialVersionUID = 0;

    public AllEqualOrdering() {
        super(0);
    }

    @Override
    public int compare(@CheckForNull Object left, @CheckForNull Object right) {
        return 0;
    }

    @Override
    public <E> List<E> sortedCopy(Iterable<E> iterable) {
        // No comparison is needed, because the copy keeps iteration order.
        return ListFactory.copyOf(iterable);
    }

    @Override
    public <E> com.google.common.collect.i0<E> immutableSortedCopy(Iterable<E> iterable) {
        return com.google.common.collect.i0.x(iterable);
    }

    @Override
    public <S> OrderingBase<S> cast() {
        // The unchecked cast holds because compare never reads its arguments.
        return (OrderingBase<S>) this;
    }

    @Override
    public String toString() {
        return "Ordering.allEqual()";
    }

    /**
     * Deserialization yields INSTANCE, which keeps one shared instance.
     */
    private Object readResolve() {
        return INSTANCE;
    }

    public AllEqualOrdering(int ignored) {
        super(0);
    }
}

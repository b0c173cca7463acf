/*
 * A list base whose mutating methods throw UnsupportedOperationException once the list is closed,
 * or from the start when it is built with false. Each mutator calls checkModifiable before
 * deferring to AbstractList, so subclasses still supply storage through get, size and the
 * index-based add, set and remove. close is one-way through these methods. equals and hashCode
 * follow the List contract, with an index loop for random-access lists.
 */
package unnamed;

import java.util.AbstractList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;
import java.util.RandomAccess;

/**
 * 可修改的列表
 */
public abstract class ModifiableList<E> extends AbstractList<E> implements ClosableRandomAccessList<E> {

    /**
     * Passing false yields a list that is closed from the start.
     */
    public ModifiableList(boolean modifiable) {
        this.modifiable = modifiable;
    }

    public boolean modifiable;

    @Override
    public void add(int index, E element) {
        checkModifiable();
        super.add(index, element);
    }

    @Override
    public boolean addAll(int index, Collection<? extends E> c) {
        checkModifiable();
        return super.addAll(index, c);
    }

    @Override
    public void clear() {
        checkModifiable();
        super.clear();
    }

    public final void checkModifiable() {
        if (!modifiable) {
            throw new UnsupportedOperationException();
        }
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }

        if (!(o instanceof List)) {
            return false;
        }

        // 只有随机访问的时候，才使用该优化
        if (!(o instanceof RandomAccess)) {
            // Lists without random access are compared by AbstractList's iterator walk.
            return super.equals(o);
        }

        List list = (List) o;
        int size = size();

        // 长度不等
        if (size != list.size()) {
            return false;
        }

        for (int i = 0; i < size; i++) {
            // Objects.equals treats two null elements as equal.
            if (!Objects.equals(get(i), list.get(i))) {
                return false;
            }
        }

        return true;
    }

    @Override
    public int hashCode() {
        int size = size();
        int hash = 1, code;
        for (int i = 0; i < size; i++) {
            code = Objects.hashCode(get(i));
            // Uses the same formula as List.hashCode, so equal lists of other types hash alike:
            // [1, 2] gives (31 + 1) * 31 + 2 = 994.
            hash = hash * 31 + code;
        }

        return hash;
    }

    @Override
    public final boolean isClosed() {
        return !this.modifiable;
    }

    @Override
    public final void close() {
        // Calling close again has no effect.
        if (this.modifiable) {
            this.modifiable = false;
        }
    }

    @Override
    public E remove(int index) {
        checkModifiable();
        return super.remove(index);
    }

    @Override
    public final boolean removeAll(Collection<?> c) {
        checkModifiable();
        return super.removeAll(c);
    }

    @Override
    public final boolean retainAll(Collection<?> c) {
        checkModifiable();
        return super.retainAll(c);
    }

    @Override
    public E set(int index, E element) {
        checkModifiable();
        return super.set(index, element);
    }

    @Override
    public boolean add(E e) {
        checkModifiable();
        return super.add(e);
    }

    @Override
    public boolean addAll(Collection<? extends E> c) {
        checkModifiable();
        return super.addAll(c);
    }

    @Override
    public final boolean remove(Object o) {
        checkModifiable();
        // Removes only the first element equal to o, through remove(int).
        final int index = indexOf(o);
        if (index == -1) {
            return false;
        }
        remove(index);
        return true;
    }

}

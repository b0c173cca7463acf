/*
 * An immutable set that keeps its elements twice: in an array for ordered iteration and copying,
 * and in an open-addressed hash table that contains probes linearly. The hash code is supplied
 * precomputed, and both iterators come from the list view built over elements.
 */
package unnamed;

import java.util.Iterator;

import javax.annotation.CheckForNull;

/** Immutable set backed by an open-addressing hash table. */
public final class ImmutableHashSet extends BaseImmutableSet {
    public static final Object[] EMPTY_ARRAY = new Object[0];
    public static final ImmutableHashSet EMPTY = new ImmutableHashSet(
            EMPTY_ARRAY, 0, EMPTY_ARRAY, 0, 0);

    public final transient Object[] elements;
    public final transient Object[] hashTable;
    public final transient int hashCode;
    /**
     * Masking must keep indices inside hashTable, e.g. table length 8 with mask 7.
     */
    public final transient int mask;
    public final transient int size;

    public ImmutableHashSet(
            Object[] elements,
            int hashCode,
            Object[] hashTable,
            int mask,
            int size) {
        super(0);
        this.elements = elements;
        this.hashCode = hashCode;
        this.hashTable = hashTable;
        this.mask = mask;
        this.size = size;
    }

    @Override
    public boolean contains(@CheckForNull Object target) {
        if (target == null || hashTable.length == 0) {
            return false;
        }
        // Probing walks forward from the smeared hash and wraps through the mask. It stops only at
        // a match or an empty slot, so the table must hold at least one null for a search for an
        // absent target to end.
        for (int i = HashUtils.smear(target.hashCode()); ; i++) {
            i &= mask;
            Object candidate = hashTable[i];
            if (candidate == null) {
                return false;
            } else if (candidate.equals(target)) {
                return true;
            }
        }
    }

    @Override
    public int size() {
        return size;
    }

    @Override
    public Iterator iterator() {
        return asList().listIterator(0);
    }

    @Override
    public ReadOnlyIterator readOnlyIterator() {
        return asList().listIterator(0);
    }

    @Override
    public Object[] internalArray() {
        return elements;
    }

    @Override
    public int internalArrayStart() {
        return 0;
    }

    @Override
    public int internalArrayEnd() {
        return size;
    }

    @Override
    public int copyIntoArray(Object[] dst, int offset) {
        System.arraycopy(elements, 0, dst, offset, size);
        return offset + size;
    }

    @Override
    public BaseImmutableList createAsList() {
        return BaseImmutableList.ofArray(elements, size);
    }

    @Override
    public int hashCode() {
        return hashCode;
    }
}

/*
 * Keeps booleans in a primitive array whose first size slots hold the elements and whose remaining
 * slots are spare capacity. The Object-typed List methods unbox and forward to primitive helpers,
 * so a null or non-Boolean argument fails with NullPointerException or ClassCastException.
 * Mutators call ensureIsMutable first. Inserting, the fast addAll path, remove and removeRange
 * raise modCount; set does not. The capacity after growth comes from MathUtils.scaleAndShift on
 * the current size.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collection;
import java.util.Objects;
import java.util.RandomAccess;

/**
 * Array-backed list of primitive boolean values.
 */
public final class BooleanArrayList extends AbstractProtobufList implements RandomAccess, ProtobufList, PrimitiveNonBoxingCollection {

    /**
     * Shared empty instance built with isMutable false over a zero-length array.
     */
    public static final BooleanArrayList EMPTY = new BooleanArrayList(new boolean[0], 0, false);

    public boolean[] values;
    public int size;

    public BooleanArrayList() {
        // Starts with 10 spare slots and no elements.
        this(new boolean[10], 0, true);
    }

    /**
     * The given array is kept rather than copied, and size must not exceed its length.
     */
    public BooleanArrayList(boolean[] array, int size, boolean isMutable) {
        super(isMutable);
        values = array;
        this.size = size;
    }

    @Override
    public ProtobufList mutableCopyWithCapacity(int newCount) {
        // Arrays.copyOf pads with false or drops trailing slots, so a newCount below size would
        // lose elements. Example: size 3 in a 10-slot array with newCount 5 gives a mutable 5-slot
        // copy holding the same 3 values.
        if (newCount < size) {
            throw new IllegalArgumentException();
        }
        boolean[] newValues = Arrays.copyOf(values, newCount);
        return new BooleanArrayList(newValues, size, true);
    }

    @Override
    public void add(int index, Object element) {
        boolean addPrimitive = (Boolean) element;
        add(index, addPrimitive);
    }

    private void add(int index, boolean element) {
        ensureIsMutable();

        // index may equal size, which appends.
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException(outOfBoundsMessage(index));
        }

        // When there is room, the tail from index is shifted right by one in place;
        // System.arraycopy handles the overlap.
        if (size < values.length) {
            // Shift everything over to make room
            System.arraycopy(values, index, values, index + 1, size - index);
        } else {
            // Grow the backing array
            int length = MathUtils.scaleAndShift(size, 3, 2, 1);
            // When the array is full, the new array is filled with two copies that leave a gap at
            // index, so the tail is moved only once.
            boolean[] newArray = new boolean[length];

            // Copy the first part directly
            System.arraycopy(values, 0, newArray, 0, index);

            // Copy the rest shifted over by one to make room for the new value
            System.arraycopy(values, index, newArray, index + 1, size - index);
            values = newArray;
        }

        values[index] = element;
        size++;
        modCount++;
    }

    @Override
    public boolean addAll(Collection collection) {
        ensureIsMutable();
        Objects.requireNonNull(collection);

        if (!(collection instanceof BooleanArrayList)) {
            return super.addAll(collection);
        }

        BooleanArrayList list = (BooleanArrayList) collection;
        if (list.size == 0) {
            return false;
        }

        // Headroom check: with size at Integer.MAX_VALUE - 5, adding 6 elements throws here
        // instead of overflowing newSize.
        int overflow = Integer.MAX_VALUE - size;
        if (overflow < list.size) {
            // We can't actually represent a list this large.
            throw new OutOfMemoryError();
        }

        int newSize = size + list.size;
        if (newSize > values.length) {
            // Grows to exactly newSize, leaving no spare slots.
            values = Arrays.copyOf(values, newSize);
        }

        System.arraycopy(list.values, 0, values, size, list.size);
        size = newSize;
        modCount++;
        return true;
    }

    @Override
    public boolean contains(Object o) {
        return indexOf(o) != -1;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Other list types are compared by the superclass. Two BooleanArrayLists compare only
        // their first size values, so spare capacity never matters.
        if (!(o instanceof BooleanArrayList)) {
            return super.equals(o);
        }

        BooleanArrayList other = (BooleanArrayList) o;
        if (size != other.size) {
            return false;
        }

        final boolean[] arr = other.values;
        for (int i = 0; i < size; i++) {
            if (values[i] != arr[i]) {
                return false;
            }
        }

        return true;
    }

    public void appendValue(boolean value) {
        ensureIsMutable();
        if (size == values.length) {
            int length = MathUtils.scaleAndShift(size, 3, 2, 1);
            boolean[] newArray = new boolean[length];
            System.arraycopy(values, 0, newArray, 0, size);
            values = newArray;
        }
        values[size++] = value;
    }

    @Override
    public Object get(int index) {
        checkIndex(index);
        return values[index];
    }

    public void checkIndex(int index) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException(outOfBoundsMessage(index));
        }
    }

    @Override
    public int hashCode() {
        int result = 1;
        for (int i = 0; i < size; i++) {
            // Uses the same 31-based accumulation as List.hashCode, with protobuf's boolean hash
            // for each element.
            result = (31 * result) + com.google.protobuf.Internal.hashBoolean(values[i]);
        }
        return result;
    }

    @Override
    public int indexOf(Object element) {
        // null and non-Boolean values are never found.
        if (!(element instanceof Boolean)) {
            return -1;
        }
        boolean unboxedElement = (Boolean) element;
        int numElems = size;
        for (int i = 0; i < numElems; i++) {
            if (values[i] == unboxedElement) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public Object remove(int index) {
        ensureIsMutable();
        checkIndex(index);
        boolean value = values[index];
        // Removing the last element needs no shift.
        if (index < size - 1) {
            System.arraycopy(values, index + 1, values, index, size - index - 1);
        }
        size--;
        modCount++;
        return value;
    }

    @Override
    public void removeRange(int fromIndex, int toIndex) {
        ensureIsMutable();
        // Only reversed bounds are checked here; other out-of-range values make System.arraycopy
        // throw. Example: with size 6, removeRange(1, 3) moves indexes 3 to 5 down to 1 to 3 and
        // leaves size 4.
        if (toIndex < fromIndex) {
            throw new IndexOutOfBoundsException("toIndex < fromIndex");
        }
        System.arraycopy(values, toIndex, values, fromIndex, size - toIndex);
        size -= (toIndex - fromIndex);
        modCount++;
    }

    @Override
    public Object set(int index, Object element) {
        boolean newPrimitive = (Boolean) element;
        return set(index, newPrimitive);
    }

    /**
     * Replacing a value is not a structural change, so modCount stays the same; the old value is
     * returned boxed.
     */
    private Boolean set(int index, boolean element) {
        ensureIsMutable();
        checkIndex(index);
        boolean previousValue = values[index];
        values[index] = element;
        return previousValue;
    }

    @Override
    public int size() {
        return size;
    }

    @Override
    public boolean add(Object element) {
        appendValue((Boolean) element);
        return true;
    }

    private String outOfBoundsMessage(int index) {
        return "Index:" + index + ", Size:" + size;
    }
}

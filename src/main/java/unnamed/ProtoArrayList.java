package unnamed;

import java.util.Arrays;
import java.util.RandomAccess;

public final class ProtoArrayList extends ModifiableList implements RandomAccess {

    /**
     * Shared zero-capacity instance, created non-modifiable.
     */
    public static final ProtoArrayList EMPTY = new ProtoArrayList(new Object[0], 0, false);

    public Object[] array;

    public int size;

    public ProtoArrayList() {
        // Default capacity 10, initially empty.
        this(new Object[10], 0, true);
    }

    public static ProtoArrayList emptyList() {
        return EMPTY;
    }

    public ProtoArrayList(Object[] array, int size, boolean modifiable) {
        super(modifiable);
        this.array = array;
        this.size = size;
    }

    private String makeOutOfBoundsMessage(int index) {
        return TextJoin.join("Index:", index, ", Size:", size);
    }

    private void checkIndex(int index) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException(makeOutOfBoundsMessage(index));
        }
    }

    @Override
    public final ClosableRandomAccessList slice(int index) {
        // The argument is the new capacity and must be at least size; size 4 with slice(8) gives a
        // modifiable copy of capacity 8 holding the same 4 items.
        if (index < size) {
            throw new IllegalArgumentException();
        }
        Object[] newArray = Arrays.copyOf(array, index);
        return new ProtoArrayList(newArray, size, true);
    }

    @Override
    public final boolean add(Object object) {
        checkModifiable();
        if (size == array.length) {
            // Grows by half plus one: a full capacity of 10 becomes 16.
            Object[] newArray = Arrays.copyOf(array, size * 3 / 2 + 1);
            array = newArray;
        }
        array[size++] = object;
        modCount++;
        return true;
    }

    @Override
    public final void add(int index, Object element) {
        checkModifiable();
        // index may equal size, which appends.
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException(makeOutOfBoundsMessage(index));
        }
        if (size < array.length) {
            System.arraycopy(array, index, array, index + 1, size - index);
        } else {
            Object[] newArray = new Object[MathUtils.scaleAndShift(size, 3, 2, 1)];
            // Copies around the gap at index while growing, so the element lands in one pass.
            System.arraycopy(array, 0, newArray, 0, index);
            System.arraycopy(array, index, newArray, index + 1, size - index);
            array = newArray;
        }
        array[index] = element;
        size++;
        modCount++;
    }

    @Override
    public final Object remove(int index) {
        checkModifiable();
        checkIndex(index);
        Object removed = array[index];
        if (index < size - 1) {
            System.arraycopy(array, index + 1, array, index, size - index - 1);
        }
        size--;
        modCount++;
        return removed;
    }

    @Override
    public final Object set(int index, Object element) {
        checkModifiable();
        checkIndex(index);
        Object previous = array[index];
        array[index] = element;
        // A replacement through set counts as a modification too.
        modCount++;
        return previous;
    }

    @Override
    public final Object get(int index) {
        checkIndex(index);
        return array[index];
    }

    @Override
    public final int size() {
        return size;
    }
}

package unnamed;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import com.google.common.primitives.ImmutableLongArray;

import static java.lang.Double.doubleToRawLongBits;
import static java.lang.Double.longBitsToDouble;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.concurrent.atomic.AtomicLongArray;

/**
 * A {@code double} array in which elements may be updated atomically. Values
 * are stored and compared by their raw bit patterns.
 */
@Annotations4
@Annotations2
@Annotations3
public class AtomicDoubleArray implements Serializable {
    private static final long serialVersionUID = 0L;

    // Making this non-final is a bit of a hack for Java serialization. It won't
    // be
    // serialized, and will be set up by the call to readObject.
    public transient AtomicLongArray values;

    /**
     * Creates a new {@code AtomicDoubleArray} of the given length, with all
     * elements initially zero.
     *
     * @param length
     *            the length of the array
     */
    public AtomicDoubleArray(int length) {
        // Every element starts as raw bits 0, which read back as +0.0.
        this.values = new AtomicLongArray(length);
    }


    /**
     * Creates a new {@code AtomicDoubleArray} with the same length as, and all
     * elements copied from, the given array.
     *
     * @param array
     *            the array to copy elements from
     * @throws NullPointerException
     *             if array is null
     */
    public AtomicDoubleArray(double[] array) {
        // Stores raw bits, so NaN payloads and -0.0 are kept exactly as given.
        final int len = array.length;
        long[] longArray = new long[len];
        for (int i = 0; i < len; i++) {
            longArray[i] = Double.doubleToRawLongBits(array[i]);
        }
        this.values = new AtomicLongArray(longArray);
    }

    /**
     * Returns the length of the array.
     *
     * @return the length of the array
     */
    public final int length() {
        return values.length();
    }

    /**
     * Gets the current value at position {@code i}.
     *
     * @param i
     *            the index
     * @return the current value
     */
    public final double get(int i) {
        return longBitsToDouble(values.get(i));
    }

    /**
     * Sets the element at position {@code i} to the given value.
     *
     * @param i
     *            the index
     * @param newValue
     *            the new value
     */
    public final void set(int i, double newValue) {
        long next = Double.doubleToRawLongBits(newValue);
        values.set(i, next);
    }

    /**
     * Eventually sets the element at position {@code i} to the given value.
     *
     * @param i
     *            the index
     * @param newValue
     *            the new value
     */
    public final void lazySet(int i, double newValue) {
        long next = Double.doubleToRawLongBits(newValue);
        values.lazySet(i, next);
    }

    /**
     * Atomically sets the element at position {@code i} to the given value and
     * returns the old value.
     *
     * @param i
     *            the index
     * @param newValue
     *            the new value
     * @return the previous value
     */
    public final double getAndSet(int i, double newValue) {
        long next = Double.doubleToRawLongBits(newValue);
        return longBitsToDouble(values.getAndSet(i, next));
    }

    /**
     * Atomically sets the element at position {@code i} to the given updated
     * value if the current value is a bitwise equal to the expected value.
     *
     * @param i
     *            the index
     * @param expect
     *            the expected value
     * @param update
     *            the new value
     * @return {@code true} if successful. False return indicates that the actual
     *         value was not bitwise equal to the expected value.
     */
    public final boolean compareAndSet(int i, double expect, double update) {
        // Compares bits, not ==: expecting 0.0 fails when the element holds -0.0, and a NaN
        // matches only the same NaN bit pattern.
        return values.compareAndSet(i, doubleToRawLongBits(expect), doubleToRawLongBits(update));
    }

    /**
     * Atomically sets the element at position {@code i} to the given updated
     * value if the current value is a bitwise equal to the expected value.
     *
     * @param i
     *            the index
     * @param expect
     *            the expected value
     * @param update
     *            the new value
     * @return {@code true} if successful. False return indicates that the actual
     *         value was not bitwise equal to the expected value.
     */
    public final boolean weakCompareAndSet(int i, double expect, double update) {
        // May fail spuriously even on a match, so call it in a retry loop.
        return values.weakCompareAndSet(i, doubleToRawLongBits(expect), doubleToRawLongBits(update));
    }

    /**
     * Atomically adds the given value to the element at index {@code i}.
     *
     * @param i
     *            the index
     * @param delta
     *            the value to add
     * @return the previous value
     */
    @CanIgnoreReturnValue
    public final double getAndAdd(int i, double delta) {
        // Retries while another write lands between the read and the CAS. Example: element 1.5,
        // delta 2.0 stores 3.5 and returns 1.5.
        while (true) {
            long current = values.get(i);
            double currentVal = longBitsToDouble(current);
            double nextVal = currentVal + delta;
            long next = doubleToRawLongBits(nextVal);
            if (values.compareAndSet(i, current, next)) {
                return currentVal;
            }
        }
    }

    /**
     * Atomically adds the given value to the element at index {@code i}.
     *
     * @param i
     *            the index
     * @param delta
     *            the value to add
     * @return the updated value
     */
    @CanIgnoreReturnValue
    public double addAndGet(int i, double delta) {
        // Same loop as getAndAdd, but returns the new sum: 1.5 plus 2.0 returns 3.5.
        while (true) {
            long current = values.get(i);
            double currentVal = longBitsToDouble(current);
            double nextVal = currentVal + delta;
            long next = doubleToRawLongBits(nextVal);
            if (values.compareAndSet(i, current, next)) {
                return nextVal;
            }
        }
    }

    /**
     * Returns the String representation of the current values of array.
     *
     * @return the String representation of the current values of array
     */
    public String toString() {
        // Example: {1.0, 2.5} gives "[1.0, 2.5]"; elements are read one at a time, so concurrent
        // writes can mix old and new values.
        int iMax = length() - 1;
        if (iMax == -1) {
            return "[]";
        }

        // Double.toString(Math.PI).length() == 17
        StringBuilder b = new StringBuilder((17 + 2) * (iMax + 1));
        b.append('[');
        for (int i = 0;; i++) {
            b.append(longBitsToDouble(values.get(i)));
            if (i == iMax) {
                return b.append(']').toString();
            }
            b.append(", ");
        }
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        // Read in all elements and place in transient array.
        in.defaultReadObject();

        // Must read in writeObject's order: an int length, then that many doubles.
        final int length = in.readInt();
        ImmutableLongArray.Builder temp = ImmutableLongArray.builder();
        for (int i = 0; i < length; i++) {
            temp.add(Double.doubleToRawLongBits(in.readDouble()));
        }

        values = new AtomicLongArray(temp.build().toArray());
    }

    /**
     * Save the state to a stream.
     *
     * @param s
     *            the stream
     */
    private void writeObject(ObjectOutputStream s) throws IOException {
        // Write out array length
        s.defaultWriteObject();

        final int length = length();
        // The length is written after the default fields; readObject depends on this order.
        s.writeInt(length);

        // Write out all elements in the proper order.
        for (int i = 0; i < length; i++) {
            // writeDouble stores canonical NaN bits, so NaN payloads do not survive a round trip;
            // each element is read separately, not as a snapshot.
            s.writeDouble(get(i));
        }
    }
}

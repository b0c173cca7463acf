/*
 * Holds a double that threads can read and update atomically by keeping its raw IEEE 754 bits in
 * an AtomicLong and converting on every access. Updates that depend on the old value, such as
 * adding, retry a compare-and-set on the bits until no other thread changed them in between.
 * Serialization writes the plain double instead of the atomic holder.
 */
package unnamed;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.concurrent.atomic.AtomicLong;

@ElementTypesAreNonnullByDefault
public class AtomicDouble extends Number implements Serializable {
    private static final long serialVersionUID = 0;
    /**
     * Transient because writeObject and readObject carry the value as a double; readObject
     * rebuilds it before any read.
     */
    public transient AtomicLong bits;

    public AtomicDouble() {
        this(0.0d);
    }

    public AtomicDouble(double initialValue) {
        this.bits = new AtomicLong(Double.doubleToRawLongBits(initialValue));
    }

    public final double get() {
        return Double.longBitsToDouble(this.bits.get());
    }

    public final void set(double newValue) {
        long next = Double.doubleToRawLongBits(newValue);
        this.bits.set(next);
    }

    public final void lazySet(double newValue) {
        long next = Double.doubleToRawLongBits(newValue);
        this.bits.lazySet(next);
    }

    public final double getAndSet(double newValue) {
        long next = Double.doubleToRawLongBits(newValue);
        return Double.longBitsToDouble(this.bits.getAndSet(next));
    }

    /**
     * Equality is by raw bits, not by ==: 0.0 and -0.0 never match each other, while a NaN matches
     * a NaN with identical bits.
     */
    public final boolean compareAndSet(double expect, double update) {
        return this.bits.compareAndSet(Double.doubleToRawLongBits(expect), Double.doubleToRawLongBits(update));
    }

    public final boolean weakCompareAndSet(double expect, double update) {
        return this.bits.weakCompareAndSet(Double.doubleToRawLongBits(expect), Double.doubleToRawLongBits(update));
    }

    @CanIgnoreReturnValue
    public final double getAndAdd(double delta) {
        long current;
        double prev;
        long next;
        // Retries when another thread changed the bits between the read and the compare-and-set;
        // e.g. value 1.5 with delta 2.0 stores 3.5 and returns 1.5.
        do {
            current = this.bits.get();
            prev = Double.longBitsToDouble(current);
            next = Double.doubleToRawLongBits(prev + delta);
        } while (!this.bits.compareAndSet(current, next));
        return prev;
    }

    @CanIgnoreReturnValue
    public final double addAndGet(double delta) {
        long current;
        double prev;
        long next;
        do {
            current = this.bits.get();
            prev = Double.longBitsToDouble(current);
            next = Double.doubleToRawLongBits(prev + delta);
        } while (!this.bits.compareAndSet(current, next));
        // Converts the bits actually stored, so value 1.5 with delta 2.0 returns 3.5.
        return Double.longBitsToDouble(next);
    }

    @Override
    public int intValue() {
        // The narrowing cast truncates toward zero, e.g. 2.9 gives 2 and -2.9 gives -2; NaN gives
        // 0.
        return (int) get();
    }

    @Override
    public long longValue() {
        return (long) get();
    }

    @Override
    public float floatValue() {
        return (float) get();
    }

    @Override
    public double doubleValue() {
        return get();
    }

    @Override
    public String toString() {
        return Double.toString(get());
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        // Must come before set because the transient field is null after default deserialization;
        // readDouble matches the writeDouble that writeObject emits after the default fields.
        this.bits = new AtomicLong();
        set(in.readDouble());
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        out.writeDouble(get());
    }
}

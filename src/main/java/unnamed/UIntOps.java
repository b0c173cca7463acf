package unnamed;

/**
 * A kotlin unsigned int boxed (kotlin.UInt, whose members the Java copies cannot name): value holds
 * the 32 bits; constructorImpl and unbox are its constructor step, which takes every int as it is.
 */
public final class UIntOps {
    public final int value;

    public UIntOps(int value) {
        this.value = value;
    }

    public static int constructorImpl(int data) {
        return data;
    }

    public static int unbox(int data) {
        return data;
    }

    /** The value read as unsigned. */
    @Override
    public String toString() {
        return Integer.toUnsignedString(value);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof UIntOps && ((UIntOps) o).value == value;
    }

    @Override
    public int hashCode() {
        return value;
    }
}

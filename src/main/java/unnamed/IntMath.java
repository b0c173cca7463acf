/*
 * Static int helpers, including unsigned compare, divide and remainder that read the 32 bits as a
 * value from 0 to 4294967295.
 */
package unnamed;

public final class IntMath {
    public static int add(int x, int y) {
        return x + y;
    }

    public static int compareSigned(int x, int y) {
        if (x < y) {
            return -1;
        }
        if (x == y) {
            return 0;
        }
        return 1;
    }

    public static int compareUnsigned(int x, int y) {
        // Adding MIN_VALUE flips the sign bit, so unsigned order becomes signed order; for example
        // -1 (0xFFFFFFFF) becomes MAX_VALUE and compares above 1.
        return compareSigned(x + Integer.MIN_VALUE, y + Integer.MIN_VALUE);
    }

    public static int divideUnsigned(int x, int y) {
        // Masking widens each argument to a non-negative long before dividing; a y of zero still
        // throws ArithmeticException.
        return (int) ((x & 0xFFFFFFFFL) / (y & 0xFFFFFFFFL));
    }

    public static int identity(int x) {
        return x;
    }

    public static int max(int x, int y) {
        return Math.max(x, y);
    }

    public static int min(int x, int y) {
        return Math.min(x, y);
    }

    public static int remainderUnsigned(int x, int y) {
        return (int) ((x & 0xFFFFFFFFL) % (y & 0xFFFFFFFFL));
    }

    public static long toUnsignedLong(int x) {
        return x & 0xFFFFFFFFL;
    }
}

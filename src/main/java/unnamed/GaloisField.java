/*
 * Provides arithmetic in a binary finite field with size elements, defined by a primitive
 * polynomial, as the base for GaloisPolynomial. The constructor fills expTable with successive
 * powers of 2 and logTable with their exponents, so multiply, inverse, exp and log become table
 * lookups and addition is XOR. zero and one are polynomials over this field, built last because
 * they need the finished instance; the preset fields are shared static constants.
 */
package unnamed;

public final class GaloisField {
    public static final GaloisField FIELD_4096 = new GaloisField(4201, 4096, 1);
    public static final GaloisField FIELD_1024 = new GaloisField(1033, 1024, 1);
    public static final GaloisField FIELD_64 = new GaloisField(67, 64, 1);
    public static final GaloisField FIELD_16 = new GaloisField(19, 16, 1);
    public static final GaloisField FIELD_256_285 = new GaloisField(285, 256, 0);
    public static final GaloisField FIELD_256_301 = new GaloisField(301, 256, 1);
    public static final GaloisField FIELD_256_ALT = GaloisField.FIELD_256_301;
    public static final GaloisField FIELD_64_ALT = GaloisField.FIELD_64;
    public final int primitive;
    public final int size;
    public final int generatorBase;
    public final int[] expTable;
    public final int[] logTable;
    public final GaloisPolynomial zero;
    public final GaloisPolynomial one;

    public GaloisField(int primitive, int size, int generatorBase) {
        this.primitive = primitive;
        this.size = size;
        this.generatorBase = generatorBase;
        expTable = new int[size];
        logTable = new int[size];
        int x = 1;
        for (int i = 0; i < size; i++) {
            expTable[i] = x;
            x <<= 1;
            if (x >= size) {
                // Doubling past the field width is reduced by XOR with the primitive polynomial;
                // in FIELD_16, 8 doubles to 16 and (16 ^ 19) & 15 = 3.
                x = (x ^ primitive) & size - 1;
            }
        }
        for (int i = 0; i < size - 1; i++) {
            logTable[expTable[i]] = i;
        }
        zero = new GaloisPolynomial(this, new int[]{0});
        one = new GaloisPolynomial(this, new int[]{1});
    }

    // Addition and subtraction are both XOR in GF(2^n).
    public static int addOrSubtract(int a, int b) {
        return a ^ b;
    }

    /**
     * Index 0 holds the highest-degree coefficient, so degree 2 with coefficient 5 gives {5, 0,
     * 0}; a zero coefficient returns the shared zero.
     */
    public GaloisPolynomial buildMonomial(int degree, int coefficient) {
        if (degree < 0) {
            throw new IllegalArgumentException();
        }
        if (coefficient == 0) {
            return zero;
        }
        int[] coefficients = new int[degree + 1];
        coefficients[0] = coefficient;
        return new GaloisPolynomial(this, coefficients);
    }

    public int exp(int a) {
        return expTable[a];
    }

    public int getGeneratorBase() {
        return generatorBase;
    }

    public GaloisPolynomial getOne() {
        return one;
    }

    public int getSize() {
        return size;
    }

    public GaloisPolynomial getZero() {
        return zero;
    }

    public int inverse(int a) {
        if (a == 0) {
            throw new ArithmeticException();
        }
        // Uses a^-1 = 2^(size - 1 - log a); in FIELD_16, log a = 4 reads expTable[11].
        return expTable[size - logTable[a] - 1];
    }

    public int log(int a) {
        if (a == 0) {
            throw new IllegalArgumentException();
        }
        return logTable[a];
    }

    public int multiply(int a, int b) {
        if (a != 0 && b != 0) {
            int[] expTable = this.expTable;
            int[] logTable = this.logTable;
            // Exponents add modulo size - 1, the length of the power cycle; a zero operand returns
            // 0 because 0 has no logarithm.
            return expTable[(logTable[a] + logTable[b]) % (size - 1)];
        }
        return 0;
    }

    @Override()
    public String toString() {
        return StringBuilders.finish(
                new StringBuilder("GF(0x").append(Integer.toHexString(primitive)).append(','), size, ')');
    }
}

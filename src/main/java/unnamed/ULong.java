/*
 * Boxes an unsigned 64-bit number and provides static operators on its raw long. Callers work with
 * the long, passing it as $this, and call box() only where an object is needed. Addition,
 * subtraction, multiplication and bitwise operations reuse signed long arithmetic, because two's
 * complement gives the same bits for unsigned operands. Division, remainder, comparison and text
 * conversion depend on the sign, so they use Long's unsigned methods or UnsignedMath instead.
 */
package unnamed;

import kotlin.UInt;
import kotlin.ranges.ULongRange;
import kotlin.UShort;

import kotlin.SinceKotlin;
import kotlin.jvm.internal.DefaultConstructorMarker;
import org.jetbrains.annotations.NotNull;

/**
 * Unsigned 64-bit value kept in a signed long; narrower operands are widened without sign extension.
 */
@InlineValueClass
@FormerlyExperimental(markerClass = kotlin.ExperimentalUnsignedTypes.class)
@SinceKotlin(version = "1.5")
public final class ULong implements Comparable {
    public static final long ZERO = 0L;
    /**
     * All 64 bits set, which read as unsigned is 2^64-1 = 18446744073709551615.
     */
    public static final long MAX_VALUE = -1L;
    public static final int SIZE_BYTES = 8;
    public static final int SIZE_BITS = 64;
    @NotNull
    public static final Companion Companion = new Companion(null);
    /**
     * The raw bits. Negative longs stand for values from 2^63 upward.
     */
    public final long data;

    @ConstEvaluation
    @PublishedInternal
    public ULong(long data) {
        this.data = data;
    }

    /**
     * Wraps around: inc(MAX_VALUE) gives 0.
     */
    @InlineOnlyMember
    public static final long inc(long $this) {
        return $this + 1L;
    }

    @InlineOnlyMember
    public static final long inv(long $this) {
        return ~$this;
    }

    /**
     * Masking with 0xff turns the byte into 0..255. A byte of -1 therefore subtracts 255, where
     * signed arithmetic would add 1.
     */
    @InlineOnlyMember
    public static final long minus(long $this, byte other) {
        return $this - (other & 0xffL);
    }

    /**
     * Wraps around: minus(0, 1) gives -1, which is MAX_VALUE.
     */
    @InlineOnlyMember
    public static final long minus(long $this, long other) {
        return $this - other;
    }

    @InlineOnlyMember
    public static final long minus(long $this, int other) {
        return $this - (other & 0xffffffffL);
    }

    @InlineOnlyMember
    public static final long minus(long $this, short other) {
        return $this - (other & 0xffffL);
    }

    /**
     * The remainder is smaller than the divisor, which fits in 8 bits, so narrowing to byte loses
     * nothing. Example: 300 mod (byte)-56, read as 200, gives 100. A zero divisor throws
     * ArithmeticException.
     */
    @InlineOnlyMember
    public static final byte mod(long $this, byte other) {
        byte result = (byte) (int) Long.remainderUnsigned($this, other & 0xffL);
        UByte.constructorImpl(result);
        return result;
    }

    /**
     * No operand is negative, so floored and truncated remainders are equal, and mod returns the
     * same number as rem.
     */
    @InlineOnlyMember
    public static final long mod(long $this, long other) {
        return Long.remainderUnsigned($this, other);
    }

    /**
     * The remainder is below the 32-bit divisor, so casting to int keeps every bit.
     */
    @InlineOnlyMember
    public static final int mod(long $this, int other) {
        int result = (int) Long.remainderUnsigned($this, other & 0xffffffffL);
        UInt.constructorImpl(result);
        return result;
    }

    @InlineOnlyMember
    public static final short mod(long $this, short other) {
        short result = (short) (int) Long.remainderUnsigned($this, other & 0xffffL);
        UShort.constructorImpl(result);
        return result;
    }

    @InlineOnlyMember
    public static final long or(long $this, long other) {
        return $this | other;
    }

    @InlineOnlyMember
    public static final long plus(long $this, byte other) {
        return $this + (other & 0xffL);
    }

    @InlineOnlyMember
    public static final long plus(long $this, long other) {
        return $this + other;
    }

    /**
     * Sign extension would break this: plus(0, -1) adds 4294967295 here, not -1.
     */
    @InlineOnlyMember
    public static final long plus(long $this, int other) {
        return $this + (other & 0xffffffffL);
    }

    @InlineOnlyMember
    public static final long plus(long $this, short other) {
        return $this + (other & 0xffffL);
    }

    /**
     * The range includes both ends.
     */
    @InlineOnlyMember
    public static final ULongRange rangeTo(long $this, long other) {
        return new ULongRange($this, other, null);
    }

    @FormerlyExperimental(markerClass = ExperimentalApiMarker.class)
    @SinceKotlin(version = "1.9")
    @InlineOnlyMember
    public static final ULongRange rangeUntil(long $this, long other) {
        return ULongRanges.until($this, other);
    }

    @InlineOnlyMember
    public static final long rem(long $this, byte other) {
        return Long.remainderUnsigned($this, other & 0xffL);
    }

    @InlineOnlyMember
    public static final long rem(long $this, long other) {
        return UnsignedMath.remainder($this, other);
    }

    @InlineOnlyMember
    public static final long rem(long $this, int other) {
        return Long.remainderUnsigned($this, other & 0xffffffffL);
    }

    @InlineOnlyMember
    public static final long rem(long $this, short other) {
        return Long.remainderUnsigned($this, other & 0xffffL);
    }

    /**
     * Java uses only the low 6 bits of the shift count, so shl(x, 64) returns x unchanged.
     */
    @InlineOnlyMember
    public static final long shl(long $this, int bitCount) {
        return $this << bitCount;
    }

    /**
     * >>> fills the top with zeros, so shr(MAX_VALUE, 60) gives 15. A signed >> would keep -1.
     */
    @InlineOnlyMember
    public static final long shr(long $this, int bitCount) {
        return $this >>> bitCount;
    }

    /**
     * Keeps the low 64 bits of the product, which is the unsigned product modulo 2^64.
     */
    @InlineOnlyMember
    public static final long times(long $this, byte other) {
        return $this * (other & 0xffL);
    }

    @InlineOnlyMember
    public static final long times(long $this, long other) {
        return $this * other;
    }

    @InlineOnlyMember
    public static final long and(long $this, long other) {
        return $this & other;
    }

    @InlineOnlyMember
    public static final long times(long $this, int other) {
        return $this * (other & 0xffffffffL);
    }

    /**
     * Wraps the raw long in an object for use in generic code such as Comparable or collections.
     */
    public static final ULong box(long v) {
        return new ULong(v);
    }

    @InlineOnlyMember
    public static final long times(long $this, short other) {
        return $this * (other & 0xffffL);
    }

    /**
     * Unsigned order puts MAX_VALUE above (byte)1, so the result is positive where a signed
     * compare would give a negative value.
     */
    @InlineOnlyMember
    public static final int compareTo(long $this, byte other) {
        return Long.compareUnsigned($this, other & 0xffL);
    }

    /**
     * Keeps the low 8 bits, so 0x1FF becomes -1.
     */
    @InlineOnlyMember
    public static final byte toByte(long $this) {
        return (byte) (int) $this;
    }

    /**
     * A plain cast would read MAX_VALUE as -1.0, so the conversion goes through UnsignedMath.
     */
    @InlineOnlyMember
    public static final double toDouble(long $this) {
        return UnsignedMath.toDouble($this);
    }

    @InlineOnlyMember
    public static final float toFloat(long $this) {
        return (float) UnsignedMath.toDouble($this);
    }

    @InlineOnlyMember
    public static int compareTo(long $this, long other) {
        return UnsignedMath.compare($this, other);
    }

    /**
     * Keeps the low 32 bits, so values at or above 2^31 in those bits come out negative.
     */
    @InlineOnlyMember
    public static final int toInt(long $this) {
        return (int) $this;
    }

    @InlineOnlyMember
    public static final int compareTo(long $this, int other) {
        return Long.compareUnsigned($this, other & 0xffffffffL);
    }

    @InlineOnlyMember
    public static final long toLong(long $this) {
        return $this;
    }

    @InlineOnlyMember
    public static final int compareTo(long $this, short other) {
        return Long.compareUnsigned($this, other & 0xffffL);
    }

    @InlineOnlyMember
    public static final short toShort(long $this) {
        return (short) (int) $this;
    }

    /**
     * Returns its argument unchanged. Every long bit pattern is a valid value.
     */
    @ConstEvaluation
    @PublishedInternal
    public static long constructorImpl(long v) {
        return v;
    }

    /**
     * Uses the same radix-10 formatting as the instance toString.
     */
    @NotNull
    public static String toString(long v) {
        return UnsignedMath.format(v, 10);
    }

    /**
     * Wraps around: dec(0) gives MAX_VALUE.
     */
    @InlineOnlyMember
    public static final long dec(long $this) {
        return $this + -1L;
    }

    @InlineOnlyMember
    public static final byte toUByte(long $this) {
        byte b = (byte) (int) $this;
        UByte.constructorImpl(b);
        return b;
    }

    @InlineOnlyMember
    public static final int toUInt(long $this) {
        int i = (int) $this;
        UInt.constructorImpl(i);
        return i;
    }

    @InlineOnlyMember
    public static final long toULong(long $this) {
        return $this;
    }

    @InlineOnlyMember
    public static final short toUShort(long $this) {
        short s = (short) (int) $this;
        UShort.constructorImpl(s);
        return s;
    }

    /**
     * Unsigned division: div(MAX_VALUE, (byte)2) gives 9223372036854775807. A zero divisor throws
     * ArithmeticException.
     */
    @InlineOnlyMember
    public static final long div(long $this, byte other) {
        return Long.divideUnsigned($this, other & 0xffL);
    }

    @InlineOnlyMember
    public static final long div(long $this, long other) {
        return UnsignedMath.divide($this, other);
    }

    @InlineOnlyMember
    public static final long xor(long $this, long other) {
        return $this ^ other;
    }

    @InlineOnlyMember
    public static final long div(long $this, int other) {
        return Long.divideUnsigned($this, other & 0xffffffffL);
    }

    @InlineOnlyMember
    public static final long div(long $this, short other) {
        return Long.divideUnsigned($this, other & 0xffffL);
    }

    /**
     * Only another ULong with the same bits is equal. A Long with the same value is not.
     */
    public static boolean equals(long v, Object obj) {
        if (!(obj instanceof ULong)) {
            return false;
        }
        return v == ((ULong) obj).data;
    }

    public static final boolean areEqual(long p1, long p2) {
        return p1 == p2;
    }

    /**
     * No operand is negative, so floor division matches plain unsigned division.
     */
    @InlineOnlyMember
    public static final long floorDiv(long $this, byte other) {
        return Long.divideUnsigned($this, other & 0xffL);
    }

    @InlineOnlyMember
    public static final long floorDiv(long $this, long other) {
        return Long.divideUnsigned($this, other);
    }

    @InlineOnlyMember
    public static final long floorDiv(long $this, int other) {
        return Long.divideUnsigned($this, other & 0xffffffffL);
    }

    @InlineOnlyMember
    public static final long floorDiv(long $this, short other) {
        return Long.divideUnsigned($this, other & 0xffffL);
    }

    @PublishedInternal
    public static void dataAnnotations() {
    }

    public static int hashCode(long v) {
        return Long.hashCode(v);
    }

    /**
     * obj must be a non-null ULong. Another type throws ClassCastException, and null throws
     * NullPointerException.
     */
    @Override
    public int compareTo(Object obj) {
        long other = ((ULong) obj).data;
        return UnsignedMath.compare(this.data, other);
    }

    /**
     * The argument is a raw long, compared as unsigned.
     */
    @InlineOnlyMember
    public final int compareTo(long other) {
        return UnsignedMath.compare(this.data, other);
    }

    @Override
    public boolean equals(Object obj) {
        return equals(this.data, obj);
    }

    /**
     * Long.hashCode XORs the high and low 32-bit halves, and the static hashCode gives the same
     * result.
     */
    @Override
    public int hashCode() {
        return Long.hashCode(this.data);
    }

    public final long getData() {
        return this.data;
    }

    @Override
    @NotNull
    public String toString() {
        return UnsignedMath.format(this.data, 10);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
        }
    }
}

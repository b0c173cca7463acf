/*
 * Unsigned 8-bit value kept in a signed Java byte. The raw bits never change, and each operation
 * that needs the numeric value masks with 0xff to read it as 0..255, so (byte) -1 means 255. The
 * arithmetic is static and works on raw bytes. Sums, differences, products, quotients and rem
 * widen to int when the other operand is a byte, short or int, and to long when it is a long, so
 * byte sums and products do not wrap. An instance boxes one value, and its equals, hashCode,
 * compareTo and toString agree with the static forms.
 */
package unnamed;

import kotlin.ExperimentalUnsignedTypes;
import kotlin.PublishedApi;
import kotlin.WasExperimental;
import kotlin.ranges.UIntRange;
import kotlin.UShort;

import kotlin.SinceKotlin;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

@MarkerAnnotation2
@WasExperimental(markerClass = ExperimentalUnsignedTypes.class)
@SinceKotlin(version = "1.5")
public final class UByte implements Comparable {

    public static final byte MIN_VALUE = 0;
    /**
     * All eight bits set; read as unsigned, this is 255, the largest value.
     */
    public static final byte MAX_VALUE = (byte) -1;
    public static final int SIZE_BYTES = 1;
    public static final int SIZE_BITS = 8;
    @NotNull
    public static final Companion Companion = new Companion(null);

    public final byte data;

    @PublishedApi
    @ApiVersionMarker
    public UByte(byte data) {
        this.data = data;
    }

    @kotlin.internal.InlineOnly
    public static final byte inc(byte value) {
        // Wraps around within 8 bits: inc of 255 (byte -1) gives 0.
        return (byte) (value + 1);
    }

    @kotlin.internal.InlineOnly
    public static final byte inv(byte value) {
        // Flips all eight bits, so 0x0F becomes 0xF0, that is, 15 becomes 240.
        return (byte) ~value;
    }

    @kotlin.internal.InlineOnly
    public static final int minus(byte value, byte other) {
        int unsigned = value & 0xff;
        UIntOps.unbox(unsigned);
        // Both operands are widened to 0..255 before subtracting, so 1 - 2 gives int -1, which
        // read as an unsigned int is 4294967295.
        return unsigned - (other & 0xff);
    }

    @kotlin.internal.InlineOnly
    public static final long minus(byte value, long other) {
        long unsigned = value & 0xffL;
        ULong.unbox(unsigned);
        // Only the byte is masked; the long operand keeps its bits, and the difference wraps
        // modulo 2^64 like any long.
        return unsigned - other;
    }

    @kotlin.internal.InlineOnly
    public static final int minus(byte value, int other) {
        int unsigned = value & 0xff;
        UIntOps.unbox(unsigned);
        return unsigned - other;
    }

    @kotlin.internal.InlineOnly
    public static final int minus(byte value, short other) {
        int unsigned = value & 0xff;
        UIntOps.unbox(unsigned);
        // The short is masked to 0..65535 before subtracting.
        return unsigned - (other & 0xffff);
    }

    @kotlin.internal.InlineOnly
    public static final byte mod(byte value, byte other) {
        int unsigned = value & 0xff;
        UIntOps.unbox(unsigned);
        // The remainder of the unsigned values is narrowed back to a byte without losing bits,
        // since it is below a divisor of at most 255; for example, 250 mod 7 = 5. A zero divisor
        // throws ArithmeticException.
        return (byte) Integer.remainderUnsigned(unsigned, other & 0xff);
    }

    @kotlin.internal.InlineOnly
    public static final long mod(byte value, long other) {
        long unsigned = value & 0xffL;
        ULong.unbox(unsigned);
        return Long.remainderUnsigned(unsigned, other);
    }

    @kotlin.internal.InlineOnly
    public static final int mod(byte value, int other) {
        int unsigned = value & 0xff;
        UIntOps.unbox(unsigned);
        // With an int divisor the remainder stays an int, and the divisor is read as unsigned, so
        // a negative int divisor is larger than any byte value and the remainder is the value
        // itself.
        return Integer.remainderUnsigned(unsigned, other);
    }

    @kotlin.internal.InlineOnly
    public static final short mod(byte value, short other) {
        int unsigned = value & 0xff;
        UIntOps.unbox(unsigned);
        // The remainder is below a divisor of at most 65535, so it fits in 16 bits.
        short result = (short) Integer.remainderUnsigned(unsigned, other & 0xffff);
        UShort.constructor(result);
        return result;
    }

    @kotlin.internal.InlineOnly
    public static final byte or(byte value, byte other) {
        // Bitwise operations act on the raw bits, so no masking is needed.
        return (byte) (value | other);
    }

    @kotlin.internal.InlineOnly
    public static final int plus(byte value, byte other) {
        int unsigned = value & 0xff;
        UIntOps.unbox(unsigned);
        // The largest sum, 255 + 255 = 510, fits in an int, so byte plus byte never wraps.
        return unsigned + (other & 0xff);
    }

    @kotlin.internal.InlineOnly
    public static final long plus(byte value, long other) {
        long unsigned = value & 0xffL;
        ULong.unbox(unsigned);
        return unsigned + other;
    }

    @kotlin.internal.InlineOnly
    public static final int plus(byte value, int other) {
        int unsigned = value & 0xff;
        UIntOps.unbox(unsigned);
        // The int operand is not masked; the sum wraps modulo 2^32, like Java int addition.
        return unsigned + other;
    }

    @kotlin.internal.InlineOnly
    public static final int plus(byte value, short other) {
        int unsigned = value & 0xff;
        UIntOps.unbox(unsigned);
        return unsigned + (other & 0xffff);
    }

    @kotlin.internal.InlineOnly
    public static final UIntRange rangeTo(byte value, byte other) {
        Object companion = UIntRange.Companion;
        int unsigned = value & 0xff;
        UIntOps.unbox(unsigned);
        // Both bounds are widened to 0..255, so rangeTo of 250 and 5 is an empty range rather than
        // the signed range -6..5.
        return new UIntRange(unsigned, other & 0xff, null);
    }

    @WasExperimental(markerClass = kotlin.ExperimentalStdlibApi.class)
    @SinceKotlin(version = "1.9")
    @kotlin.internal.InlineOnly
    public static final UIntRange rangeUntil(byte value, byte other) {
        int unsigned = value & 0xff;
        UIntOps.unbox(unsigned);
        return ULongRanges.until(unsigned, other & 0xff);
    }

    @kotlin.internal.InlineOnly
    public static final int rem(byte value, byte other) {
        int unsigned = value & 0xff;
        UIntOps.unbox(unsigned);
        // rem returns an int even for byte operands, unlike mod, which narrows to the divisor's
        // type.
        return Integer.remainderUnsigned(unsigned, other & 0xff);
    }

    @kotlin.internal.InlineOnly
    public static final long rem(byte value, long other) {
        long unsigned = value & 0xffL;
        ULong.unbox(unsigned);
        return Long.remainderUnsigned(unsigned, other);
    }

    @kotlin.internal.InlineOnly
    public static final int rem(byte value, int other) {
        int unsigned = value & 0xff;
        UIntOps.unbox(unsigned);
        return Integer.remainderUnsigned(unsigned, other);
    }

    @kotlin.internal.InlineOnly
    public static final int rem(byte value, short other) {
        int unsigned = value & 0xff;
        UIntOps.unbox(unsigned);
        return Integer.remainderUnsigned(unsigned, other & 0xffff);
    }

    @kotlin.internal.InlineOnly
    public static final int times(byte value, byte other) {
        int unsigned = value & 0xff;
        UIntOps.unbox(unsigned);
        // The largest product, 255 * 255 = 65025, fits in an int.
        return unsigned * (other & 0xff);
    }

    @kotlin.internal.InlineOnly
    public static final long times(byte value, long other) {
        long unsigned = value & 0xffL;
        ULong.unbox(unsigned);
        return unsigned * other;
    }

    @kotlin.internal.InlineOnly
    public static final int times(byte value, int other) {
        int unsigned = value & 0xff;
        UIntOps.unbox(unsigned);
        // With an int operand the product wraps modulo 2^32, as Java int multiplication does.
        return unsigned * other;
    }

    @kotlin.internal.InlineOnly
    public static final int times(byte value, short other) {
        int unsigned = value & 0xff;
        UIntOps.unbox(unsigned);
        return unsigned * (other & 0xffff);
    }

    @kotlin.internal.InlineOnly
    public static final byte and(byte value, byte other) {
        return (byte) (value & other);
    }

    @kotlin.internal.InlineOnly
    public static final byte toByte(byte value) {
        return value;
    }

    public static final UByte box(byte value) {
        return new UByte(value);
    }

    @kotlin.internal.InlineOnly
    public static final double toDouble(byte value) {
        // Converts the unsigned value, so (byte) -1 gives 255.0, not -1.0.
        return value & 0xff;
    }

    @kotlin.internal.InlineOnly
    public static final float toFloat(byte value) {
        return value & 0xff;
    }

    @kotlin.internal.InlineOnly
    public static final int toInt(byte value) {
        return value & 0xff;
    }

    @kotlin.internal.InlineOnly
    public static int compareTo(byte value, byte other) {
        // Compares the widened values, so 200 (byte -56) is greater than 100 here, although the
        // signed bytes compare the other way.
        return Intrinsics.compare(value & 0xff, other & 0xff);
    }

    @kotlin.internal.InlineOnly
    public static final long toLong(byte value) {
        return value & 0xffL;
    }

    @kotlin.internal.InlineOnly
    public static final int compareTo(byte value, long other) {
        long unsigned = value & 0xffL;
        ULong.unbox(unsigned);
        // The long is compared as unsigned, so every byte value is less than -1L, which reads as
        // the largest unsigned long.
        return Long.compareUnsigned(unsigned, other);
    }

    @kotlin.internal.InlineOnly
    public static final short toShort(byte value) {
        // The cast to short comes before the mask, but & promotes to int and keeps only the low 8
        // bits, so the result is 0..255.
        return (short) ((short) value & 0xff);
    }

    @kotlin.internal.InlineOnly
    public static final int compareTo(byte value, int other) {
        int unsigned = value & 0xff;
        UIntOps.unbox(unsigned);
        // As with the long overload, a negative int argument compares as a very large unsigned
        // value.
        return Integer.compareUnsigned(unsigned, other);
    }

    @NotNull
    public static String toStringImpl(byte value) {
        // Prints the unsigned value, so (byte) -1 prints as 255.
        return String.valueOf(value & 0xff);
    }

    @kotlin.internal.InlineOnly
    public static final int compareTo(byte value, short other) {
        // The short is masked to 0..65535 and compared as a signed int, which gives the unsigned
        // order because both values are then non-negative.
        return Intrinsics.compare(value & 0xff, other & 0xffff);
    }

    @kotlin.internal.InlineOnly
    public static final byte toUByte(byte value) {
        return value;
    }

    @PublishedApi
    @ApiVersionMarker
    public static byte constructorImpl(byte value) {
        return value;
    }

    @kotlin.internal.InlineOnly
    public static final int toUInt(byte value) {
        int unsigned = value & 0xff;
        UIntOps.unbox(unsigned);
        return unsigned;
    }

    @kotlin.internal.InlineOnly
    public static final byte dec(byte value) {
        return (byte) (value - 1);
    }

    @kotlin.internal.InlineOnly
    public static final long toULong(byte value) {
        long unsigned = value & 0xffL;
        ULong.unbox(unsigned);
        return unsigned;
    }

    @kotlin.internal.InlineOnly
    public static final short toUShort(byte value) {
        short unsigned = (short) ((short) value & 0xff);
        UShort.constructor(unsigned);
        return unsigned;
    }

    @kotlin.internal.InlineOnly
    public static final byte xor(byte value, byte other) {
        return (byte) (value ^ other);
    }

    @kotlin.internal.InlineOnly
    public static final int div(byte value, byte other) {
        int unsigned = value & 0xff;
        UIntOps.unbox(unsigned);
        // Unsigned division of the widened values; 250 / 7 = 35, and a zero divisor throws
        // ArithmeticException.
        return Integer.divideUnsigned(unsigned, other & 0xff);
    }

    @kotlin.internal.InlineOnly
    public static final long div(byte value, long other) {
        long unsigned = value & 0xffL;
        ULong.unbox(unsigned);
        // The long divisor is read as unsigned, so dividing by any negative long gives 0.
        return Long.divideUnsigned(unsigned, other);
    }

    @kotlin.internal.InlineOnly
    public static final int div(byte value, int other) {
        int unsigned = value & 0xff;
        UIntOps.unbox(unsigned);
        return Integer.divideUnsigned(unsigned, other);
    }

    @kotlin.internal.InlineOnly
    public static final int div(byte value, short other) {
        int unsigned = value & 0xff;
        UIntOps.unbox(unsigned);
        return Integer.divideUnsigned(unsigned, other & 0xffff);
    }

    public static boolean equalsImpl(byte value, Object other) {
        if (!(other instanceof UByte)) {
            return false;
        }
        // Equal only to another boxed UByte with the same bits; a Byte or an Integer holding the
        // same number is not equal.
        return value == ((UByte) other).data;
    }

    public static final boolean isSame(byte value, byte other) {
        return value == other;
    }

    @kotlin.internal.InlineOnly
    public static final int floorDiv(byte value, byte other) {
        int unsigned = value & 0xff;
        UIntOps.unbox(unsigned);
        // With both operands non-negative, floor division equals truncating division, so this
        // matches div.
        return Integer.divideUnsigned(unsigned, other & 0xff);
    }

    @kotlin.internal.InlineOnly
    public static final long floorDiv(byte value, long other) {
        long unsigned = value & 0xffL;
        ULong.unbox(unsigned);
        return Long.divideUnsigned(unsigned, other);
    }

    @kotlin.internal.InlineOnly
    public static final int floorDiv(byte value, int other) {
        int unsigned = value & 0xff;
        UIntOps.unbox(unsigned);
        return Integer.divideUnsigned(unsigned, other);
    }

    @kotlin.internal.InlineOnly
    public static final int floorDiv(byte value, short other) {
        int unsigned = value & 0xff;
        UIntOps.unbox(unsigned);
        return Integer.divideUnsigned(unsigned, other & 0xffff);
    }

    @ApiVersionMarker
    public static void initializer() {
    }

    public static int hashCodeImpl(byte value) {
        // Hashes the signed byte, so 255 hashes as -1; hashCode below gives the same result.
        return Byte.hashCode(value);
    }

    @kotlin.internal.InlineOnly
    public final int compareTo(byte other) {
        return Intrinsics.compare(data & 0xff, other & 0xff);
    }

    @Override
    public int compareTo(Object other) {
        // Throws ClassCastException for anything but a UByte, and NullPointerException for null.
        byte otherData = ((UByte) other).data;
        return Intrinsics.compare(data & 0xff, otherData & 0xff);
    }

    @Override
    public boolean equals(Object object) {
        return UByte.equalsImpl(this.data, object);
    }

    @Override
    public int hashCode() {
        return Byte.hashCode(this.data);
    }

    public final byte getData() {
        return this.data;
    }

    @Override
    @NotNull
    public String toString() {
        return UByte.toStringImpl(this.data);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(final DefaultConstructorMarker o) {
        }
    }
}

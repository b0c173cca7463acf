/*
 * Base type for values decoded from a byte stream: factories wrap longs and strings, parse gives
 * ValueParser a stream plus an InputReader over that same stream, and the as* methods narrow a
 * parsed value to an expected subtype or throw.
 */
package unnamed;


import com.google.android.gms.internal.fido.zzhj;
import com.google.android.gms.internal.fido.zzho;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Objects;

public abstract class DerValue implements Comparable {
    /**
     * Top three bits of the initial byte; the mask drops the sign bits kept by the arithmetic
     * shift, so 0xA0 (-96) shifts to -3 and masks to 5.
     */
    public static int getTagClass(byte initialByte) {
        return (initialByte >> 5) & 7;
    }

    public static LongValue ofLong(long value) {
        return new LongValue(value);
    }

    public static StringValue ofString(String str) {
        return new StringValue(str);
    }

    public static DerValue parse(InputStream inputStream) throws zzhj {
        return ValueParser.parse(inputStream, new InputReader(inputStream));
    }

    public abstract int getTag();

    /**
     * Fails with a message naming the expected and actual class rather than a ClassCastException.
     */
    public final DerValue cast(Class cls) throws zzho {
        if (cls.isInstance(this)) {
            return (DerValue) cls.cast(this);
        }
        throw new zzho(MessageUtils.concat("Expected a ", cls.getName(), " value, but got ", getClass().getName()));
    }

    public final BooleanValue asBoolean() throws zzho {
        return (BooleanValue) cast(BooleanValue.class);
    }

    public final LongValue asInteger() throws zzho {
        return (LongValue) cast(LongValue.class);
    }

    public int getSize() {
        return 0;
    }

    public final TextValue asText() throws zzho {
        return (TextValue) cast(TextValue.class);
    }

    /**
     * Parses a private copy, so changes the caller makes to bytes cannot affect the result; a null
     * array throws NullPointerException.
     */
    public static DerValue parse(byte... bytes) throws zzhj {
        Objects.requireNonNull(bytes);
        byte[] copy = Arrays.copyOf(bytes, bytes.length);
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(copy);
        return ValueParser.parse(byteArrayInputStream, new InputReader(byteArrayInputStream));
    }
}

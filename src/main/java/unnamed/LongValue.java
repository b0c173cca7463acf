/*
 * Wraps a signed long as a DerValue whose tag is chosen by the sign of the value. Ordering
 * compares tags first and magnitudes second, while equality uses the exact value and hashing
 * combines the tag with that value.
 */
package unnamed;

import java.util.Arrays;

public final class LongValue extends DerValue {
    public final long value;

    public LongValue(long value) {
        this.value = value;
    }

    @Override
    public final int compareTo(Object o) {
        DerValue v = (DerValue) o;
        // Values whose tags differ are ordered by the tag difference alone, without looking at
        // their magnitudes.
        if (getTag() != v.getTag()) {
            return getTag() - v.getTag();
        }
        LongValue that = (LongValue) v;
        // Within one tag, order follows absolute value, and equal magnitudes compare as 0.
        long abs = Math.abs(this.value);
        long abs2 = Math.abs(that.value);
        if (abs < abs2) {
            return -1;
        }
        return abs > abs2 ? 1 : 0;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null) {
            return false;
        }
        Class otherClass = o.getClass();
        // The class must match exactly; after that only the value is compared, because the tag is
        // derived from it.
        if (LongValue.class != otherClass) {
            return false;
        }
        LongValue that = (LongValue) o;
        return this.value == that.value;
    }

    @Override
    public final int hashCode() {
        Object[] arr = {Integer.valueOf(getTag()), Long.valueOf(this.value)};
        return Arrays.hashCode(arr);
    }

    @Override
    public final int getTag() {
        // Non-negative values pass 0 and negative values pass 32 to getTagClass.
        byte tagBits = this.value >= 0 ? (byte) 0 : (byte) 32;
        return getTagClass(tagBits);
    }

    public final long getValue() {
        return this.value;
    }

    @Override
    public final String toString() {
        return Long.toString(this.value);
    }
}

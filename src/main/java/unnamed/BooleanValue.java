/*
 * Boolean variant of VersionedValue: equality compares the flag, hashing mixes in the type tag,
 * and ordering sorts first by tag and then puts false before true.
 */
package unnamed;

import java.util.Arrays;

public final class BooleanValue extends VersionedValue {

    public final boolean value;

    public BooleanValue(boolean z) {
        this.value = z;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || BooleanValue.class != obj.getClass()) {
            return false;
        }
        return this.value == ((BooleanValue) obj).value;
    }

    @Override
    public final int hashCode() {
        Object[] objArr = new Object[2];
        // The hash includes the same tag that getTag and compareTo use.
        objArr[0] = Integer.valueOf(VersionedValue.getTagClass((byte) -32));
        objArr[1] = Boolean.valueOf(this.value);
        return Arrays.hashCode(objArr);
    }

    @Override
    public final int compareTo(Object obj) {
        // An argument that is not a VersionedValue throws ClassCastException.
        VersionedValue versionedValue = (VersionedValue) obj;
        int tag = versionedValue.getTag();
        int tagClass = VersionedValue.getTagClass((byte) -32);
        if (tagClass != tag) {
            // Values with different tags are ordered by the difference between their tags.
            return tagClass - versionedValue.getTag();
        }
        BooleanValue booleanValue = (BooleanValue) versionedValue;
        // false maps to 20 and true to 21. Example: false against true gives 20 - 21 = -1, and
        // equal flags give 0.
        return (this.value ? 21 : 20) - (booleanValue.value ? 21 : 20);
    }

    @Override
    public final int getTag() {
        return VersionedValue.getTagClass((byte) -32);
    }

    @Override
    public final String toString() {
        // Prints "true" or "false" with no tag.
        return Boolean.toString(this.value);
    }
}

/*
 * Holds values for the extension fields of a protocol message, keyed by Prioritized descriptors in
 * a SortedFieldMap that has an array part and an overflow part. setField type-checks each value
 * against the descriptor's java type before storing it, copies list values, and records whether a
 * LazyFieldValue was stored. makeImmutable freezes the stored values and the map once. equals and
 * hashCode compare only the map, and clone rebuilds a new mutable set through setField.
 */
package unnamed;

import okio.ByteString;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class ExtensionFieldSet {

    public final SortedFieldMap fields;
    public boolean hasLazyField;
    public boolean immutable;
    /**
     * Shared empty instance, built with an array size of 0 and already immutable.
     */
    public static final ExtensionFieldSet DEFAULT_INSTANCE = new ExtensionFieldSet(true);

    public static ExtensionFieldSet emptyFieldSet() {
        throw null;
    }

    /**
     * Verifies the given object is of the correct type to be a valid
     * field value for the given descriptor.
     */
    public static final void verifyType(final Prioritized descriptor, final Object value) {
        // The cases depend on the declaration order of the java type enum. Ordinals 0 to 5 need
        // Integer, Long, Float, Double, Boolean and String. Ordinal 6 takes ByteString or byte[],
        // 7 takes Integer or EnumLite, and 8 takes MessageLite or LazyFieldValue. Any other
        // ordinal is always rejected.
        boolean isValid = false;
        // Ordinal of the field's java type
        switch (descriptor.getDescriptor().javaType.ordinal()) {
            case 0:
                isValid = value instanceof Integer;
                break;
            case 1:
                isValid = value instanceof Long;
                break;
            case 2:
                isValid = value instanceof Float;
                break;
            case 3:
                isValid = value instanceof Double;
                break;
            case 4:
                isValid = value instanceof Boolean;
                break;
            case 5:
                isValid = value instanceof String;
                break;
            case 6:
                isValid = value instanceof ByteString || value instanceof byte[];
                break;
            case 7:
                isValid = value instanceof Integer || value instanceof EnumLite;
                break;
            case 8:
                isValid = value instanceof MessageLite || value instanceof LazyFieldValue;
                break;
            default:
                break;
        }
        if (!isValid) {
            // getLevel() is what the message reports as the field number.
            throw new IllegalArgumentException(String.format(
                "Wrong object type used with protocol message reflection.\n"
                    + "Field number: %d, field java type: %s, value type: %s\n",
                descriptor.getLevel(), descriptor.getDescriptor().javaType,
                value.getClass().getName()));
        }
    }


    public ExtensionFieldSet() {
        this.fields = new ArrayFieldMap(16, null);
    }

    public ExtensionFieldSet(boolean dummy) {
        this.fields = new ArrayFieldMap(0, null);
        makeImmutable();
        makeImmutable();
    }

    public final void makeImmutable() {
        // Repeat calls return at once, so the values are frozen only on the first call.
        if (immutable) {
            return;
        }
        for (int i = 0; i < fields.entryList.size(); i++) {
            final Map.Entry entry = fields.getArrayEntryAt(i);
            if (entry.getValue() instanceof FreezableValue) {
                ((FreezableValue) entry.getValue()).makeImmutable();
            }
        }
        fields.makeImmutable();
        this.immutable = true;
    }

    public final void setField(final Prioritized extension, final Object value) {
        // When isEnabled is true the value must be a List: every element is checked and a copy of
        // the list is stored. A lazy value inside such a list does not set hasLazyField.
        if (extension.isEnabled()) {
            if (!(value instanceof List)) {
                throw new IllegalArgumentException(
                    "Wrong object type used with protocol message reflection.");
            }

            // Wrap the contents in a new list so that the caller cannot change
            // the list's contents after setting it.
            final List newList = new ArrayList();
            newList.addAll((List) value);
            final int n = newList.size();
            for (int i = 0; i < n; i++) {
                final Object element = newList.get(i);
                verifyType(extension, element);
            }
            fields.putField(extension, newList);
        } else {
            verifyType(extension, value);
            if (value instanceof LazyFieldValue) {
                hasLazyField = true;
            }
            fields.putField(extension, value);
        }
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ExtensionFieldSet)) {
            return false;
        }

        final ExtensionFieldSet other = (ExtensionFieldSet) o;
        // hasLazyField and immutable take no part, so a frozen set and a mutable set with equal
        // maps are equal.
        return fields.equals(other.fields);
    }

    @Override
    public final Object clone()
        throws CloneNotSupportedException {
        // Entries go back through setField, so every value is re-verified and list values get new
        // copies; the clone starts mutable even when this set is frozen.
        final ExtensionFieldSet clone = new ExtensionFieldSet();
        for (int i = 0; i < fields.entryList.size(); i++) {
            final Map.Entry entry = fields.getArrayEntryAt(i);
            clone.setField((Prioritized) entry.getKey(),
                entry.getValue());
        }
        for (final Map.Entry entry : (Iterable<Map.Entry>) fields.getOverflowEntries()) {
            clone.setField((Prioritized) entry.getKey(),
                entry.getValue());
        }
        // Copied explicitly because setField sets the flag only for non-list lazy values.
        clone.hasLazyField = hasLazyField;
        return clone;
    }

    @Override
    public final int hashCode() {
        return fields.hashCode();
    }

}

/*
 * Computes a hash for a serial descriptor from its serial name, type parameters, element names and
 * element kinds, and offers a helper that succeeds only for the identical descriptor.
 */
package unnamed;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorKt;
import kotlinx.serialization.descriptors.SerialKind;

import java.util.Arrays;
import java.util.Iterator;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class TypeHashKt {

    /**
     * Returns true only when other is the same instance as descriptor; any other object ends in
     * Intrinsics.throwUndefinedForReified() followed by throw null.
     */
    public static final <SD extends SerialDescriptor> boolean requireSame(SD descriptor, Object other,
            Function1<? super SD, Boolean> typeParamsAreEqual) {
        Intrinsics.checkNotNullParameter(descriptor, "<this>");
        Intrinsics.checkNotNullParameter(typeParamsAreEqual, "typeParamsAreEqual");
        if (descriptor != other) {
            Intrinsics.throwUndefinedForReified();
            throw null;
        }
        return true;
    }

    public static final int typeHashCode(@NotNull SerialDescriptor descriptor, @NotNull SerialDescriptor[] typeParams) {
        Intrinsics.checkNotNullParameter(descriptor, "<this>");
        Intrinsics.checkNotNullParameter(typeParams, "typeParams");
        // Seeds the hash with the serial name's hash times 31 plus the element-wise hash of
        // typeParams, so the order of type parameters changes the result.
        int hash = descriptor.getSerialName().hashCode() * 31 + Arrays.hashCode(typeParams);
        Iterable<SerialDescriptor> elements = SerialDescriptorKt.getElementDescriptors(descriptor);
        Iterator<SerialDescriptor> iterator = elements.iterator();
        int kindsHash = 1;
        int namesHash = 1;
        // Folds element serial names into namesHash the way List.hashCode does: start at 1, then
        // multiply by 31 and add each name's hash, using 0 for a null name.
        while (true) {
            boolean hasNext = iterator.hasNext();
            int nameHash = 0;
            if (!hasNext) {
                break;
            }
            Object element = iterator.next();
            int shifted = namesHash * 31;
            String name = ((SerialDescriptor) element).getSerialName();
            if (name != null) {
                nameHash = name.hashCode();
            }
            namesHash = shifted + nameHash;
        }
        // A second pass over the same iterable folds element kinds the same way, so
        // getElementDescriptors must return an iterable that can be walked twice in the same
        // order.
        for (SerialDescriptor element : elements) {
            SerialKind kind = element.getKind();
            kindsHash = kindsHash * 31 + (kind != null ? kind.hashCode() : 0);
        }
        // For a descriptor with no elements, both folds stay at 1, giving (hash * 31 + 1) * 31 +
        // 1.
        return (hash * 31 + namesHash) * 31 + kindsHash;
    }
}

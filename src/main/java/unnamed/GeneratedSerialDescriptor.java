/*
 * Serial descriptor of ENUM kind whose per-element descriptors are built lazily by
 * ElementDescriptorsFactory on the first call to getElementDescriptors or getElementDescriptor.
 * Equality ignores the concrete class: any SerialDescriptor with the same kind, serial name and
 * cached element names is equal. hashCode uses only the serial name and element names, so equal
 * descriptors hash alike.
 */
package unnamed;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorKt;
import kotlinx.serialization.descriptors.SerialKind;
import kotlinx.serialization.internal.Platform_commonKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

@ApiVersionMarker
public final class GeneratedSerialDescriptor extends PluginGeneratedSerialDescriptor {
    public final SerialKind kind;
    /**
     * Kotlin's default lazy is synchronized, so the factory runs at most once even with concurrent
     * first access.
     */
    public final Lazy elementDescriptors$delegate;

    public GeneratedSerialDescriptor(String name, int elementsCount) {
        super(name, null, elementsCount);
        this.kind = SerialKind.ENUM.INSTANCE;
        this.elementDescriptors$delegate = LazyKt.lazy(new ElementDescriptorsFactory(elementsCount, name, this));
    }

    public final SerialDescriptor[] getElementDescriptors() {
        return (SerialDescriptor[]) this.elementDescriptors$delegate.getValue();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Any SerialDescriptor of kind Nothing with the same serial name and element names is equal.
        // Its class does not matter.
        if (obj == null || !(obj instanceof SerialDescriptor)) {
            return false;
        }
        SerialDescriptor other = (SerialDescriptor) obj;
        if (other.getKind() != SerialKind.ENUM.INSTANCE || !Intrinsics.areEqual(getSerialName(), other.getSerialName()) || !Intrinsics.areEqual(Platform_commonKt.cachedSerialNames(this), Platform_commonKt.cachedSerialNames(other))) {
            return false;
        }
        return true;
    }

    @Override
    public SerialKind getKind() {
        return this.kind;
    }

    @Override
    public SerialDescriptor getElementDescriptor(int index) {
        // index must be below the elementsCount passed to the constructor, or the array access
        // throws ArrayIndexOutOfBoundsException.
        return getElementDescriptors()[index];
    }

    @Override
    public int hashCode() {
        // The hash is the serial-name hash times 31, plus a list-style hash of the element names
        // that starts at 1 and counts null as 0.
        int nameHash = getSerialName().hashCode() * 31;
        int namesHash = 1;
        for (String next : SerialDescriptorKt.getElementNames(this)) {
            namesHash = (namesHash * 31) + (next != null ? next.hashCode() : 0);
        }
        return nameHash + namesHash;
    }

    @Override
    public String toString() {
        // Joins the element names with ", " between a prefix built from the serial name and "("
        // and a closing ")", as in "Color(RED, GREEN)". A limit of -1 means no names are
        // truncated.
        return CollectionsKt.joinToString(SerialDescriptorKt.getElementNames(this), ", ", StringBuilders.finish(new StringBuilder(), getSerialName(), '('), ")", -1, "...", null);
    }
}

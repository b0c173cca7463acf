package unnamed;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;

@ApiVersionMarker
public final class GeneratedSerialDescriptor extends BaseSerialDescriptor {
    public final NamedBase kind;
    public final Lazy elementDescriptors$delegate;

    /**
     * Element descriptors are built on first access, not in the constructor.
     */
    public GeneratedSerialDescriptor(String name, int elementsCount) {
        super(name, null, elementsCount, 2, null);
        this.kind = NamedBase.Nothing.INSTANCE;
        this.elementDescriptors$delegate = LazyKt.lazy(new ElementDescriptorsFactory(elementsCount, name, this));
    }

    public final Dispatcher2[] getElementDescriptors() {
        return (Dispatcher2[]) this.elementDescriptors$delegate.getValue();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Any Dispatcher2 of kind Nothing with the same serial name and element names is equal.
        // Its class does not matter.
        if (obj == null || !(obj instanceof Dispatcher2)) {
            return false;
        }
        Dispatcher2 other = (Dispatcher2) obj;
        if (other.getKind() != NamedBase.Nothing.INSTANCE || !Equality.areEqual(serialName, other.getSerialName()) || !Equality.areEqual(DescriptorUtils.cachedNames(this), DescriptorUtils.cachedNames(other))) {
            return false;
        }
        return true;
    }

    @Override
    public NamedBase getKind() {
        return this.kind;
    }

    @Override
    public Dispatcher2 getElementDescriptor(int index) {
        return getElementDescriptors()[index];
    }

    @Override
    public int hashCode() {
        // Uses the same serial name and element names as equals, so equal descriptors hash alike.
        int nameHash = serialName.hashCode() * 31;
        int namesHash = 1;
        for (String next : DescriptorNames.elementNamesOf(this)) {
            namesHash = (namesHash * 31) + (next != null ? next.hashCode() : 0);
        }
        return nameHash + namesHash;
    }

    @Override
    public String toString() {
        // Formats as "name(a, b)".
        return CollectionsKt.joinToString(DescriptorNames.elementNamesOf(this), ", ", StringBuilders.finish(new StringBuilder(), serialName, '('), ")", 0, null, null, 56, null);
    }
}

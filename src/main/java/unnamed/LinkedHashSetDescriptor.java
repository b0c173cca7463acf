package unnamed;

/**
 * Describes a LinkedHashSet whose elements are described by elementDesc. It reports the Kotlin
 * collection type name.
 */
public final class LinkedHashSetDescriptor extends CollectionLikeDescriptor {
    public LinkedHashSetDescriptor(@NonNull2 Dispatcher2 elementDesc) {
        super(elementDesc, null);
        NullChecks.checkNotNullParameter(elementDesc, "elementDesc");
    }

    @Override
    @NonNull2
    public String getTypeName() {
        return "kotlin.collections.LinkedHashSet";
    }
}

package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ElementDescriptorsFactory extends Lambda<Dispatcher2[]> implements Function0<Dispatcher2[]> {
    public final GeneratedSerialDescriptor $tmp0;
    public final String $name;
    public final int $size;

    public ElementDescriptorsFactory(int size, String name, GeneratedSerialDescriptor descriptor) {
        super(0);
        this.$size = size;
        this.$name = name;
        this.$tmp0 = descriptor;
    }

    @Override
    public final Dispatcher2[] invoke() {
        int size = this.$size;
        Dispatcher2[] descriptors = new Dispatcher2[size];
        for (int i = 0; i < size; i++) {
            // Each element gets an object-kind descriptor named name.element, with no children.
            // elementNames is read here, on first access, not at construction.
            descriptors[i] = DescriptorBuilders.buildDescriptor(this.$name + '.' + this.$tmp0.elementNames[i], StructureKinds.ObjectKind.INSTANCE, new Dispatcher2[0], null, 8, null);
        }
        return descriptors;
    }
}

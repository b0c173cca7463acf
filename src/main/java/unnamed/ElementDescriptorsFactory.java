/*
 * When invoked, builds one descriptor per element of the given GeneratedSerialDescriptor. Each is
 * an OBJECT-kind descriptor with no child elements, named "<name>.<element name>", so element RED
 * of "Color" gives "Color.RED". GeneratedSerialDescriptor holds it as a lazy initializer, so
 * element names are read on first access rather than in its constructor.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.descriptors.StructureKind;

public final class ElementDescriptorsFactory extends Lambda<SerialDescriptor[]> implements Function0<SerialDescriptor[]> {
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
    public final SerialDescriptor[] invoke() {
        int size = this.$size;
        SerialDescriptor[] descriptors = new SerialDescriptor[size];
        for (int i = 0; i < size; i++) {
            descriptors[i] = SerialDescriptorsKt.buildSerialDescriptor(this.$name + '.' + this.$tmp0.getElementName(i), StructureKind.OBJECT.INSTANCE, new SerialDescriptor[0], builder -> kotlin.Unit.INSTANCE);
        }
        return descriptors;
    }
}

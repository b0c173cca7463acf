/*
 * Serializes kotlin Unit by delegating to an ObjectSerializer named "kotlin.Unit". The untyped
 * KSerializer methods forward to typed ones, and decoding discards the decoded value and returns
 * Unit.INSTANCE.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.ObjectSerializer;


import kotlin.Unit;
import org.jetbrains.annotations.NotNull;

@ApiVersionMarker
public final class UnitSerializer implements KSerializer {
    @NotNull
    public static final UnitSerializer INSTANCE = new UnitSerializer();
    /**
     * Holds the ObjectSerializer itself, not a SerialDescriptor. getDescriptor returns this
     * serializer's descriptor.
     */
    public final ObjectSerializer<Unit> descriptor = new ObjectSerializer<>("kotlin.Unit", Unit.INSTANCE);

    @Override
    public Object deserialize(Decoder decoder) {
        decodeUnit(decoder);
        return Unit.INSTANCE;
    }

    public void decodeUnit(@NotNull Decoder decoder) {
        this.descriptor.deserialize(decoder);
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        // The cast makes a value that is not Unit throw ClassCastException before anything is
        // encoded.
        serialize(encoder, (Unit) value);
    }

    public void serialize(@NotNull Encoder encoder, @NotNull Unit value) {
        this.descriptor.serialize(encoder, value);
    }

    @Override
    @NotNull
    public SerialDescriptor getDescriptor() {
        return this.descriptor.getDescriptor();
    }
}

/*
 * Serializes Kotlin Double values through kotlinx.serialization as a primitive DOUBLE named
 * "kotlin.Double", with one static descriptor shared by every use. serialize unboxes the value and
 * hands it to serializeValue, which writes it with encodeDouble, while deserialize reads with
 * decodeDouble and boxes the result.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.PrimitiveSerialDescriptor;


import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

@ApiVersionMarker
public final class DoubleSerializer implements KSerializer {
    @NotNull
    public static final DoubleSerializer INSTANCE = new DoubleSerializer(0);
    @NotNull
    public static final SerialDescriptor DESCRIPTOR = new PrimitiveSerialDescriptor("kotlin.Double", PrimitiveKind.DOUBLE.INSTANCE);

    public DoubleSerializer() {
    }

    @Override
    @NotNull
    public SerialDescriptor getDescriptor() {
        return DESCRIPTOR;
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        // Any Number is accepted and widened, so an Integer 3 is written as 3.0; a value that is
        // not a Number fails the cast.
        serializeValue(encoder, ((Number) value).doubleValue());
    }

    @Override
    @NotNull
    public Double deserialize(@NotNull Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        return Double.valueOf(decoder.decodeDouble());
    }

    public void serializeValue(@NotNull Encoder encoder, double value) {
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        encoder.encodeDouble(value);
    }

    public DoubleSerializer(int i) {
    }
}

/*
 * kotlinx.serialization serializer for longs, described as the primitive kotlin.Long kind. Writing
 * converts the value through Number and passes it to encodeLong, and reading asks the decoder for
 * a long and boxes it.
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
public final class LongSerializer implements KSerializer {
    @NotNull
    public static final LongSerializer INSTANCE = new LongSerializer(0);
    @NotNull
    public static final SerialDescriptor descriptor =
            new PrimitiveSerialDescriptor("kotlin.Long", PrimitiveKind.LONG.INSTANCE);

    public LongSerializer() {
    }

    @Override
    @NotNull
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(Encoder encoder, Object obj) {
        // Any Number is accepted: an Integer 5 is written as 5, a Double 2.9 as 2 because
        // longValue truncates, and a non-Number throws ClassCastException.
        encodeLong(encoder, ((Number) obj).longValue());
    }

    @Override
    @NotNull
    public Long deserialize(@NotNull Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        return decoder.decodeLong();
    }

    public void encodeLong(@NotNull Encoder encoder, long value) {
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        encoder.encodeLong(value);
    }

    /**
     * The int argument is ignored.
     */
    public LongSerializer(int i) {
    }
}

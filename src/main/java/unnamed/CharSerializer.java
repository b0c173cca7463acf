/*
 * Serializes single characters for kotlinx.serialization under a primitive CHAR descriptor named
 * kotlin.Char. Writing delegates to the encoder's encodeChar, and reading boxes the result of the
 * decoder's decodeChar.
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
public final class CharSerializer implements KSerializer {
    @NotNull
    public static final CharSerializer INSTANCE = new CharSerializer(0);
    @NotNull
    public static final SerialDescriptor descriptor = new PrimitiveSerialDescriptor("kotlin.Char", PrimitiveKind.CHAR.INSTANCE);

    public CharSerializer() {
    }

    @Override
    @NotNull
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    /**
     * The untyped entry point casts to Character. A value of another type therefore throws
     * ClassCastException, and a null value fails on unboxing.
     */
    @Override
    public void serialize(Encoder encoder, Object value) {
        serialize(encoder, ((Character) value).charValue());
    }

    public void serialize(@NotNull Encoder encoder, char value) {
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        encoder.encodeChar(value);
    }

    @Override
    public @NotNull Character deserialize(@NotNull Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        return Character.valueOf(decoder.decodeChar());
    }

    /**
     * The int argument is ignored, so INSTANCE behaves exactly like an object made with the
     * no-argument constructor.
     */
    public CharSerializer(int i) {
    }
}

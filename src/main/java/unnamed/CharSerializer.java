package unnamed;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

@ApiVersionMarker
public final class CharSerializer implements ValueSource {
    @NotNull
    public static final CharSerializer INSTANCE = new CharSerializer(0);
    @NotNull
    public static final Dispatcher2 descriptor = new PrimitiveDescriptor("kotlin.Char", PrimitiveKinds.CHAR.INSTANCE);

    public CharSerializer() {
    }

    @Override
    @NotNull
    public Dispatcher2 getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(Sink encoder, Object value) {
        serialize(encoder, ((Character) value).charValue());
    }

    public void serialize(@NotNull Sink encoder, char value) {
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        encoder.encodeChar(value);
    }

    @Override
    public @NotNull Character deserialize(@NotNull Decoder3 decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        return Character.valueOf(decoder.decodeChar());
    }

    public CharSerializer(int i) {
    }
}

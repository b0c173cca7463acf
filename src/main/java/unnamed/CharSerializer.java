package unnamed;

import kotlin.jvm.internal.Intrinsics;

@ApiVersionMarker
public final class CharSerializer implements ValueSource {
    @NonNull2
    public static final CharSerializer INSTANCE = new CharSerializer(0);
    @NonNull2
    public static final Dispatcher2 descriptor = new PrimitiveDescriptor("kotlin.Char", PrimitiveKinds.CHAR.INSTANCE);

    public CharSerializer() {
    }

    @Override
    @NonNull2
    public Dispatcher2 getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(Sink encoder, Object value) {
        serialize(encoder, ((Character) value).charValue());
    }

    public void serialize(@NonNull2 Sink encoder, char value) {
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        encoder.encodeChar(value);
    }

    @Override
    public @NonNull2 Character deserialize(@NonNull2 Decoder3 decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        return Character.valueOf(decoder.decodeChar());
    }

    public CharSerializer(int i) {
    }
}

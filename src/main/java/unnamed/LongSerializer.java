package unnamed;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

@ApiVersionMarker
public final class LongSerializer implements ValueSource {
    /**
     * Shared instance, built through the int constructor.
     */
    @NotNull
    public static final LongSerializer INSTANCE = new LongSerializer(0);
    @NotNull
    public static final Dispatcher2 descriptor =
            new PrimitiveDescriptor("kotlin.Long", PrimitiveKind.Long.INSTANCE);

    public LongSerializer() {
    }

    @Override
    @NotNull
    public Dispatcher2 getDispatcher() {
        return descriptor;
    }

    @Override
    public void serialize(Sink encoder, Object obj) {
        // Any Number is accepted and narrowed with longValue, so 2.9 is written as 2.
        encodeLong(encoder, ((Number) obj).longValue());
    }

    @Override
    @NotNull
    public Long deserialize(@NotNull Decoder3 decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        return decoder.decodeLong();
    }

    public void encodeLong(@NotNull Sink encoder, long value) {
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        encoder.writeLong(value);
    }

    public LongSerializer(int i) {
    }
}

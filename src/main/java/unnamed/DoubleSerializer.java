package unnamed;


import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

@ApiVersionMarker
public final class DoubleSerializer implements ValueSource {
    /**
     * Shared stateless instance; the descriptor is fixed to the "kotlin.Double" primitive kind.
     */
    @NotNull
    public static final DoubleSerializer INSTANCE = new DoubleSerializer(0);
    @NotNull
    public static final TypeDescriptor DESCRIPTOR = new PrimitiveDescriptor("kotlin.Double", PrimitiveKind.DoubleKind.INSTANCE);

    public DoubleSerializer() {
    }

    @Override
    @NotNull
    public TypeDescriptor getDispatcher() {
        return DESCRIPTOR;
    }

    @Override
    public void serialize(Sink encoder, Object value) {
        // The value must be a Number. Anything else throws ClassCastException, and null throws
        // NullPointerException.
        serializeValue(encoder, ((Number) value).doubleValue());
    }

    @Override
    @NotNull
    public Double deserialize(@NotNull Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        return Double.valueOf(decoder.decodeDouble());
    }

    public void serializeValue(@NotNull Sink encoder, double value) {
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        encoder.encodeDouble(value);
    }

    /**
     * The int argument is ignored.
     */
    public DoubleSerializer(int i) {
    }
}

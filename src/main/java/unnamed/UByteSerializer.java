/*
 * Encodes and decodes unsigned byte values through inline encoding, storing the raw byte bits. The
 * descriptor built at class load is returned by getDispatcher and passed as the inline marker on
 * every encode and decode.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

/**
 * The serializer for {@link UByte} values, written as an inline byte.
 */
@ApiMarker
public final class UByteSerializer implements ValueSource {
    @NotNull
    public static final UByteSerializer INSTANCE = new UByteSerializer(0);
    @NotNull
    public static final Dispatcher2 dispatcher = PrimitiveDescriptorFactory.create("kotlin.UByte", BuiltinSerializers.serializer(NumericConstants.INSTANCE));

    public UByteSerializer() {}

    @Override
    @NotNull
    public Dispatcher2 getDispatcher() {
        return dispatcher;
    }

    @Override
    public Object deserialize(Decoder3 decoder) {
        // The byte keeps its two's-complement bits, so unsigned 200 travels as -56 and comes back
        // as 200.
        byte value = deserializeByte(decoder);
        return new UByte(value);
    }

    @Override
    public void serialize(Sink encoder, Object value) {
        serializeByte(encoder, ((UByte) value).data);
    }

    public byte deserializeByte(@NotNull Decoder3 decoder) {
        byte value = decoder.decodeInline(UByteSerializer.dispatcher).decodeByte();
        UByte.constructorImpl(value);
        return value;
    }

    public void serializeByte(@NotNull Sink encoder, byte value) {
        encoder.encodeInline(UByteSerializer.dispatcher).encodeByte(value);
    }

    public UByteSerializer(int unused) {}
}

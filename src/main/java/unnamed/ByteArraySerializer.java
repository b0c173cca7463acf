package unnamed;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

/**
 * Serializer for byte[] built on the shared array serializer base. Its element descriptor comes
 * from the byte serializer.
 */
@ApiVersionMarker
public final class ByteArraySerializer extends ArraySerializerBase implements ValueSource<byte[]> {
    @NotNull
    public static final ByteArraySerializer INSTANCE = new ByteArraySerializer();

    public ByteArraySerializer() {
        super(BuiltinSerializers.forType(NumericConstants.INSTANCE));
    }

    @Override
    public void encodeValue(CompositeEncoder encoder, Object content, int size) {
        encodeValue(encoder, (byte[]) content, size);
    }

    /**
     * Both empty factories return a fresh zero-length array on every call.
     */
    @NotNull
    public byte[] emptyValue() {
        return new byte[0];
    }

    public int sizeOf(@NotNull byte[] byteArray) {
        Intrinsics.checkNotNullParameter(byteArray, "<this>");
        return byteArray.length;
    }

    @NotNull
    public ByteArrayBuilder toBuilder(@NotNull byte[] byteArray) {
        Intrinsics.checkNotNullParameter(byteArray, "<this>");
        return new ByteArrayBuilder(byteArray);
    }

    public void decodeInto(@NotNull CompositeDecoder decoder, int index, @NotNull ByteArrayBuilder builder, boolean checkIndex) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        Intrinsics.checkNotNullParameter(builder, "builder");
        // Each call decodes one byte at the decoder's index and appends it to the builder.
        builder.append(decoder.decodeByteElement(descriptor, index));
    }

    public void encodeValue(@NotNull CompositeEncoder encoder, @NotNull byte[] byteArray, int size) {
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(byteArray, "content");
        // Writes only the first size bytes. A size larger than the array throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < size; i++) {
            encoder.encodeByteElement(descriptor, i, byteArray[i]);
        }
    }

    /**
     * The Object overloads cast their arguments. A wrong type throws ClassCastException.
     */
    @Override
    public int sizeOf(Object byteArray) {
        return sizeOf((byte[]) byteArray);
    }

    @Override
    public void decodeInto(CompositeDecoder decoder, int index, Object builder, boolean checkIndex) {
        decodeInto(decoder, index, (ByteArrayBuilder) builder, checkIndex);
    }

    @Override
    public Object toBuilder(Object byteArray) {
        return toBuilder((byte[]) byteArray);
    }

    @Override
    public Object newEmpty() {
        return new byte[0];
    }

    @Override
    public void readElement(CompositeDecoder decoder, int index, ArrayBuilder builder, boolean checkIndex) {
        decodeInto(decoder, index, (ByteArrayBuilder) builder, checkIndex);
    }
}

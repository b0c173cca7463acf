/*
 * Serializes and deserializes byte arrays one element at a time through kotlinx.serialization's
 * primitive-array base class, and shares a single INSTANCE. The untyped Object overrides cast
 * their arguments and forward to the typed helpers. Writing runs encodeValue over the first size
 * bytes. Reading appends each decoded byte to a ByteArrayBuilder obtained from toBuilder. On both
 * sides, element positions are the array indices.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.internal.ByteArrayBuilder;
import kotlinx.serialization.internal.PrimitiveArrayBuilder;
import kotlinx.serialization.internal.PrimitiveArraySerializer;
import org.jetbrains.annotations.NotNull;

@ApiVersionMarker
public final class ByteArraySerializer extends PrimitiveArraySerializer implements KSerializer {
    @NotNull
    public static final ByteArraySerializer INSTANCE = new ByteArraySerializer();

    public ByteArraySerializer() {
        // The Byte element serializer is passed up so the base class can build the array
        // descriptor that getDescriptor returns for every element read and write below.
        super(BuiltinSerializersKt.serializer(kotlin.jvm.internal.ByteCompanionObject.INSTANCE));
    }

    @Override
    public void writeContent(CompositeEncoder encoder, Object content, int size) {
        encodeValue(encoder, (byte[]) content, size);
    }

    @NotNull
    public byte[] emptyValue() {
        return new byte[0];
    }

    /**
     * sizeOf and toBuilder both reject a null array with an exception before touching it.
     */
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
        // The checkIndex flag does not take part in the read. The byte at position index is
        // decoded and appended to the end of builder, so the builder fills in the order the
        // elements are decoded.
        builder.append$kotlinx_serialization_core(decoder.decodeByteElement(getDescriptor(), index));
    }

    public void encodeValue(@NotNull CompositeEncoder encoder, @NotNull byte[] byteArray, int size) {
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(byteArray, "content");
        // Only the first size bytes are written, each at its own array index. For example, a size
        // of 2 with {7, 8, 9} writes 7 at 0 and 8 at 1. A size larger than the array length throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < size; i++) {
            encoder.encodeByteElement(getDescriptor(), i, byteArray[i]);
        }
    }

    @Override
    public int collectionSize(Object byteArray) {
        return sizeOf((byte[]) byteArray);
    }

    @Override
    public void readElement(CompositeDecoder decoder, int index, Object builder, boolean checkIndex) {
        decodeInto(decoder, index, (ByteArrayBuilder) builder, checkIndex);
    }

    @Override
    public Object toBuilder(Object byteArray) {
        return toBuilder((byte[]) byteArray);
    }

    @Override
    public Object empty() {
        // Like emptyValue, this returns a new zero-length array on each call.
        return new byte[0];
    }

    @Override
    public void readElement(CompositeDecoder decoder, int index, PrimitiveArrayBuilder builder, boolean checkIndex) {
        decodeInto(decoder, index, (ByteArrayBuilder) builder, checkIndex);
    }
}

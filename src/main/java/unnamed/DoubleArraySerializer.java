/*
 * kotlinx.serialization serializer for double[] built on PrimitiveArraySerializer, which calls the
 * typed hooks below. Encoding writes each element as a double at its index, and decoding fills a
 * DoubleArrayBuilder one element at a time. The element descriptor comes from the built-in Double
 * serializer, and INSTANCE is a shared stateless copy.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.internal.DoubleArrayBuilder;
import kotlinx.serialization.internal.PrimitiveArrayBuilder;
import kotlinx.serialization.internal.PrimitiveArraySerializer;
import org.jetbrains.annotations.NotNull;

@ApiVersionMarker
public final class DoubleArraySerializer extends PrimitiveArraySerializer implements KSerializer {
    @NotNull
    public static final DoubleArraySerializer INSTANCE = new DoubleArraySerializer();

    public DoubleArraySerializer() {
        super(BuiltinSerializersKt.serializer(kotlin.jvm.internal.DoubleCompanionObject.INSTANCE));
    }

    @Override
    public Object empty() {
        // Both empty and createEmpty return a new zero-length array on each call.
        return new double[0];
    }

    public void serializeContent(@NotNull CompositeEncoder encoder, @NotNull double[] content, int size) {
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(content, "content");

        // Only the first size elements are written, element i at index i. A size larger than
        // content.length throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < size; i++) {
            encoder.encodeDoubleElement(getDescriptor(), i, content[i]);
        }
    }

    public int getSize(@NotNull double[] array) {
        Intrinsics.checkNotNullParameter(array, "<this>");
        return array.length;
    }

    @NotNull
    public double[] createEmpty() {
        return new double[0];
    }

    /**
     * checkIndex is not used. Each decoded value is appended at the builder's end whatever its
     * index, so element order decides the result.
     */
    public void deserializeInto(@NotNull CompositeDecoder decoder, int index, @NotNull DoubleArrayBuilder builder, boolean checkIndex) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        Intrinsics.checkNotNullParameter(builder, "builder");

        builder.append$kotlinx_serialization_core(decoder.decodeDoubleElement(getDescriptor(), index));
    }

    @NotNull
    public DoubleArrayBuilder toBuilder(@NotNull double[] array) {
        Intrinsics.checkNotNullParameter(array, "<this>");
        // The builder is seeded with the given array, so decoded elements are added after its
        // existing values.
        return new DoubleArrayBuilder(array);
    }

    // Untyped overrides that forward to the typed methods above.
    @Override
    public void writeContent(CompositeEncoder encoder, Object content, int size) {
        serializeContent(encoder, (double[]) content, size);
    }

    @Override
    public int collectionSize(Object array) {
        return getSize((double[]) array);
    }

    @Override
    public void readElement(CompositeDecoder decoder, int index, Object builder, boolean checkIndex) {
        deserializeInto(decoder, index, (DoubleArrayBuilder) builder, checkIndex);
    }

    @Override
    public Object toBuilder(Object array) {
        return toBuilder((double[]) array);
    }

    @Override
    public void readElement(CompositeDecoder decoder, int index, PrimitiveArrayBuilder builder, boolean checkIndex) {
        // Casts the general builder type to DoubleArrayBuilder. A builder of any other type throws
        // ClassCastException.
        deserializeInto(decoder, index, (DoubleArrayBuilder) builder, checkIndex);
    }
}

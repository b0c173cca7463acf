package unnamed;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

@ApiVersionMarker
public final class DoubleArraySerializer extends dh9 implements ValueSource<double[]> {
    @NotNull
    public static final DoubleArraySerializer INSTANCE = new DoubleArraySerializer();

    public DoubleArraySerializer() {
        super(PrimitiveDescriptors.of(DoubleConstants.INSTANCE));
    }

    /**
     * An empty array is the starting value.
     */
    @Override
    public Object w() {
        return new double[0];
    }

    /**
     * Writes only the first size elements, each at its own index. A size larger than
     * content.length throws ArrayIndexOutOfBoundsException.
     */
    public void serializeContent(@NotNull jj1 encoder, @NotNull double[] content, int size) {
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(content, "content");

        for (int i = 0; i < size; i++) {
            encoder.l(b, i, content[i]);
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

    public void deserializeInto(@NotNull ij1 decoder, int index, @NotNull xd3 builder, boolean checkIndex) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        Intrinsics.checkNotNullParameter(builder, "builder");

        // Reads the single double at index and appends it to the builder.
        builder.e(decoder.G(b, index));
    }

    @NotNull
    public xd3 toBuilder(@NotNull double[] array) {
        Intrinsics.checkNotNullParameter(array, "<this>");
        return new xd3(array);
    }

    // Untyped overrides that forward to the typed methods above.
    @Override
    public void A(jj1 encoder, Object content, int size) {
        serializeContent(encoder, (double[]) content, size);
    }

    @Override
    public int j(Object array) {
        return getSize((double[]) array);
    }

    @Override
    public void m(ij1 decoder, int index, Object builder, boolean checkIndex) {
        deserializeInto(decoder, index, (xd3) builder, checkIndex);
    }

    @Override
    public Object p(Object array) {
        return toBuilder((double[]) array);
    }

    @Override
    public void y(ij1 decoder, int index, bh9 builder, boolean checkIndex) {
        // Casts the general builder type to xd3. A builder of any other type throws
        // ClassCastException.
        deserializeInto(decoder, index, (xd3) builder, checkIndex);
    }
}

/*
 * Serializes boolean arrays for kotlinx.serialization by plugging boolean-specific steps into
 * PrimitiveArraySerializer, with Boolean's built-in serializer as the element serializer. The
 * untyped overrides cast their Object arguments to boolean[] or BooleanArrayBuilder and forward to
 * the typed methods. Encoding writes elements one at a time at their indices, and decoding appends
 * each decoded element to a builder that collects the result.
 */
package unnamed;


import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.internal.BooleanArrayBuilder;
import kotlinx.serialization.internal.PrimitiveArrayBuilder;
import kotlinx.serialization.internal.PrimitiveArraySerializer;
import org.jetbrains.annotations.NotNull;

@ApiVersionMarker
public final class BooleanArraySerializer extends PrimitiveArraySerializer implements KSerializer {
    @NotNull
    public static final BooleanArraySerializer INSTANCE = new BooleanArraySerializer();

    public BooleanArraySerializer() {
        super(BuiltinSerializersKt.serializer(kotlin.jvm.internal.BooleanCompanionObject.INSTANCE));
    }

    /**
     * Reports the array's length as the collection size; the "<this>" label only names the
     * argument in the null-check failure.
     */
    public int booleanArraySize(@NotNull boolean[] zArr) {
        Intrinsics.checkNotNullParameter(zArr, "<this>");
        return zArr.length;
    }

    @NotNull
    public boolean[] emptyBooleanArray() {
        return new boolean[0];
    }

    public void readBooleanElement(@NotNull CompositeDecoder compositeDecoder, int i, @NotNull BooleanArrayBuilder builder, boolean z) {
        Intrinsics.checkNotNullParameter(compositeDecoder, "decoder");
        Intrinsics.checkNotNullParameter(builder, "builder");
        // Reads the element at index i against this serializer's descriptor and appends it, so the
        // builder's order follows the order of the decode calls; the flag z is not used.
        builder.append$kotlinx_serialization_core(compositeDecoder.decodeBooleanElement(getDescriptor(), i));
    }

    @NotNull
    public BooleanArrayBuilder toBooleanArrayBuilder(@NotNull boolean[] zArr) {
        Intrinsics.checkNotNullParameter(zArr, "<this>");
        return new BooleanArrayBuilder(zArr);
    }

    public void writeBooleanContent(@NotNull CompositeEncoder compositeEncoder, @NotNull boolean[] zArr, int i) {
        Intrinsics.checkNotNullParameter(compositeEncoder, "encoder");
        Intrinsics.checkNotNullParameter(zArr, "content");
        // Writes indices 0 to i-1, so i must not exceed zArr.length; an i of 3 encodes zArr[0],
        // zArr[1] and zArr[2], and an i of 0 writes nothing.
        for (int i2 = 0; i2 < i; i2++) {
            compositeEncoder.encodeBooleanElement(getDescriptor(), i2, zArr[i2]);
        }
    }

    @Override
    public void writeContent(CompositeEncoder compositeEncoder, Object object, int i) {
        writeBooleanContent(compositeEncoder, (boolean[]) object, i);
    }

    @Override
    public int collectionSize(Object object) {
        return booleanArraySize((boolean[]) object);
    }

    @Override
    public void readElement(CompositeDecoder compositeDecoder, int i, Object object, boolean z) {
        readBooleanElement(compositeDecoder, i, (BooleanArrayBuilder) object, z);
    }

    @Override
    public Object toBuilder(Object object) {
        return toBooleanArrayBuilder((boolean[]) object);
    }

    @Override
    public Object empty() {
        // A new empty array on each call, the same as emptyBooleanArray.
        return new boolean[0];
    }

    /**
     * Second readElement overload, taking the builder as a PrimitiveArrayBuilder; it casts and
     * forwards in the same way.
     */
    @Override
    public void readElement(CompositeDecoder compositeDecoder, int i, PrimitiveArrayBuilder builder, boolean z) {
        readBooleanElement(compositeDecoder, i, (BooleanArrayBuilder) builder, z);
    }
}

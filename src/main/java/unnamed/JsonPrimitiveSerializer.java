/*
 * Serializer for JSON primitive elements. Reading takes the next element from a JSON decoder and
 * accepts only primitives. Writing delegates to the null or the literal serializer according to
 * the value's kind. The static descriptor, built once, is a string-kind descriptor named for
 * kotlinx.serialization's JsonPrimitive, with no element descriptors.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

@ApiVersionMarker
@SerializerTarget(forClass = PrimitiveJsonElement.class)
public final class JsonPrimitiveSerializer implements ElementSerializer<PrimitiveJsonElement> {
    @NotNull
    public static final JsonPrimitiveSerializer INSTANCE = new JsonPrimitiveSerializer(0);
    @NotNull
    public static final Dispatcher2 descriptor;

    public JsonPrimitiveSerializer() {
    }

    static {
        descriptor = DescriptorFactory.build("kotlinx.serialization.json.JsonPrimitive", SerialKinds.StringKind.INSTANCE, new Dispatcher2[0], null, 8, null);
    }

    @Override
    @NotNull
    public Dispatcher2 getDispatcher() {
        return descriptor;
    }

    @Override
    @NotNull
    public PrimitiveJsonElement deserialize(@NotNull Decoder3 decoder) {
        RuntimeChecks.checkParameter(decoder, "decoder");
        JsonTreeElement element = JsonCoding.asJsonDecoder(decoder).decodeElement();
        // An object, an array or any other non-primitive element makes decoding fail, and the
        // message names the element's class and includes the element text.
        if (!(element instanceof PrimitiveJsonElement)) {
            throw JsonExceptions.decodingError(-1, "Unexpected JSON element, expected JsonPrimitive, had " + ClassRefs.kotlinClass(element.getClass()), element.toString());
        } else {
            return (PrimitiveJsonElement)element;
        }
    }

    @Override
    public void serialize(@NotNull ValueEncoder encoder, @NotNull PrimitiveJsonElement value) {
        RuntimeChecks.checkParameter(encoder, "encoder");
        RuntimeChecks.checkParameter(value, "value");
        // The encoder must be a JSON encoder. Only NullPrimitive goes to the null serializer;
        // every other value is handed on as a LiteralPrimitive.
        JsonCoding.checkJsonEncoder(encoder);
        if (value instanceof NullPrimitive) {
            encoder.encodeSerializable(NullPrimitiveSerializer.INSTANCE, NullPrimitive.INSTANCE);
        } else {
            encoder.encodeSerializable(LiteralPrimitiveSerializer.INSTANCE, (LiteralPrimitive)value);
        }

    }

    /**
     * The argument is ignored; INSTANCE is built through this constructor.
     */
    public JsonPrimitiveSerializer(int ignored) {
    }
}

/*
 * Reads and writes JsonLiteral values for kotlinx.serialization JSON, described as a STRING-kind
 * primitive named after JsonLiteral. deserialize accepts only a literal element. serialize tries
 * candidate JSON forms for the literal's content in a fixed order and uses the first that fits.
 */
package unnamed;

import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlin.jvm.internal.Reflection;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class JsonLiteralSerializer implements ValueSource<JsonLiteral> {
    @NotNull
    public static final JsonLiteralSerializer INSTANCE = new JsonLiteralSerializer(0);
    @NotNull
    public static final Dispatcher2 descriptor =
            SerialDescriptors.buildDescriptor("kotlinx.serialization.json.JsonLiteral", PrimitiveKind.STRING.INSTANCE);

    public JsonLiteralSerializer() {
    }

    @Override
    @NotNull
    public Dispatcher2 getDispatcher() {
      return descriptor;
   }

    @Override
    @NotNull
    public JsonLiteral deserialize(@NotNull Decoder3 decoder) {
      Intrinsics.checkNotNullParameter(decoder, "decoder");
      JsonNode element = JsonSupport.asJsonDecoder(decoder).decodeJsonElement();
        final JsonLiteral literal;
        // Any other element, such as an object or an array, fails with a message naming its Kotlin
        // class, passing -1 and the element's text.
        if (element instanceof JsonLiteral) {
         literal = (JsonLiteral)element;
      } else {
         throw JsonExceptions.unexpected(-1, "Unexpected JSON element, expected JsonLiteral, had " + Reflection.getOrCreateKotlinClass(element.getClass()), element.toString());
      }

      return literal;
   }

    @Override
    public void serialize(@NotNull Sink encoder, @NotNull JsonLiteral value) {
      Intrinsics.checkNotNullParameter(encoder, "encoder");
      Intrinsics.checkNotNullParameter(value, "value");
      JsonSupport.checkJsonEncoder(encoder);
      // Quoted literals stay strings. Otherwise the first helper that yields a value wins, in this
      // order: signed long, unsigned long, double, boolean, and finally the raw content as a
      // string. The signed check runs before the unsigned parse, so values that fit a signed long
      // are written plainly. The unsigned branch only sees what the signed check rejected, and
      // writes it inline as its raw 64 bits.
      if (value.isString) {
         encoder.encodeString(value.content);
      } else {
         Number longValue = JsonElements.asLongOrNull(value);
         if (longValue != null) {
            encoder.encodeLong(longValue.longValue());
         } else {
            ULong unsignedValue = UnsignedParser.parseULongOrNull(value.content);
            if (unsignedValue != null) {
               long data = unsignedValue.data;
               SerializerLookup.serializerFor(ULong.Companion);
               encoder.encodeInline(UnsignedLongSerializer.descriptor).encodeLong(data);
            } else {
               Number doubleValue = JsonElements.asDoubleOrNull(value);
               if (doubleValue != null) {
                  encoder.encodeDouble(doubleValue.doubleValue());
               } else {
                  Boolean booleanValue = JsonElements.asBooleanOrNull(value);
                  if (booleanValue != null) {
                     encoder.encodeBoolean(booleanValue);
                  } else {
                     encoder.encodeString(value.content);
                  }
               }
            }
         }
      }

   }

    public JsonLiteralSerializer(int marker) {
    }
}

/*
 * kotlinx.serialization serializer for String, described as a STRING primitive named
 * "kotlin.String". Decoding reads decodeString and encoding writes encodeString, with no
 * conversion in either direction. INSTANCE is made through the int constructor, which ignores its
 * argument.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.PrimitiveSerialDescriptor;


import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

@ApiVersionMarker
public final class StringSerializer implements KSerializer<String> {
   @NotNull
   public static final StringSerializer INSTANCE = new StringSerializer(0);
   @NotNull
   public static final SerialDescriptor descriptor = new PrimitiveSerialDescriptor("kotlin.String", PrimitiveKind.STRING.INSTANCE);

   public StringSerializer() {
   }

    @Override
    @NotNull
    public SerialDescriptor getDescriptor() {
      return descriptor;
   }

    @Override
    @NotNull
    public String deserialize(@NotNull Decoder decoder) {
      Intrinsics.checkNotNullParameter(decoder, "decoder");
      return decoder.decodeString();
   }

    @Override
    public void serialize(@NotNull Encoder encoder, @NotNull String value) {
      Intrinsics.checkNotNullParameter(encoder, "encoder");
      // A null value from a Java caller fails here, before anything is written.
      Intrinsics.checkNotNullParameter(value, "value");
      encoder.encodeString(value);
   }

   public StringSerializer(int marker) {
   }
}

package unnamed;

import com.google.common.primitives.Primitives;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

@ApiVersionMarker
public final class StringSerializer implements ValueSource<String> {
   @NotNull
   public static final StringSerializer INSTANCE = new StringSerializer(0);
   @NotNull
   public static final Dispatcher2 descriptor = new PrimitiveDescriptor("kotlin.String", Primitives.STRING.INSTANCE);

   public StringSerializer() {
   }

    @Override
    @NotNull
    public Dispatcher2 getDispatcher() {
      return descriptor;
   }

    /**
     * Reads the value directly as a string with no conversion.
     */
    @Override
    @NotNull
    public String deserialize(@NotNull Decoder3 decoder) {
      Intrinsics.checkNotNullParameter(decoder, "decoder");
      return decoder.decodeString();
   }

    @Override
    public void serialize(@NotNull Sink encoder, @NotNull String value) {
      Intrinsics.checkNotNullParameter(encoder, "encoder");
      Intrinsics.checkNotNullParameter(value, "value");
      encoder.encodeString(value);
   }

   public StringSerializer(int marker) {
   }
}

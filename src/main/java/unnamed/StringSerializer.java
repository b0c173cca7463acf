package unnamed;

import kotlin.jvm.internal.Intrinsics;

@ApiVersionMarker
public final class StringSerializer implements ValueSource<String> {
   @NonNull2
   public static final StringSerializer INSTANCE = new StringSerializer(0);
   @NonNull2
   public static final Dispatcher2 descriptor = new PrimitiveDescriptor("kotlin.String", Primitives.STRING.INSTANCE);

   public StringSerializer() {
   }

    @Override
    @NonNull2
    public Dispatcher2 getDispatcher() {
      return descriptor;
   }

    /**
     * Reads the value directly as a string with no conversion.
     */
    @Override
    @NonNull2
    public String deserialize(@NonNull2 Decoder3 decoder) {
      Intrinsics.checkNotNullParameter(decoder, "decoder");
      return decoder.decodeString();
   }

    @Override
    public void serialize(@NonNull2 Sink encoder, @NonNull2 String value) {
      Intrinsics.checkNotNullParameter(encoder, "encoder");
      Intrinsics.checkNotNullParameter(value, "value");
      encoder.encodeString(value);
   }

   public StringSerializer(int marker) {
   }
}

package unnamed;

import java.util.function.Function;

/**
 * Adapts ResponseConverter.convert to Function; a non-ScaledCurve input fails the cast.
 */
public final class TrackMapper implements Function {
   public TrackMapper() {
   }

   @Override
   public final Object apply(Object input) {
      return ResponseConverter.convert((ScaledCurve) input);
   }

   public TrackMapper(int i) {
   }
}

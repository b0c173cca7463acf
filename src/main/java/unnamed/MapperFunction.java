package unnamed;

import java.util.function.Function;

public final class MapperFunction implements Function {
   public MapperFunction() {
   }

   @Override
   public final Object apply(Object t) {
      // Input must be a ScaledCurve; other types throw ClassCastException.
      return ResponseConverter.convert((ScaledCurve) t);
   }

   public MapperFunction(int i) {
   }
}

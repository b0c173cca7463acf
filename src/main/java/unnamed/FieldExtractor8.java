package unnamed;

import java.util.function.Function;

public final class FieldExtractor8 implements Function {
   public FieldExtractor8() {
   }

   @Override
   public final Object apply(Object curve) {
      // Throws ClassCastException unless the argument is a ScaledCurve.
      return ((ScaledCurve)curve).yCurveLow;
   }

   public FieldExtractor8(int ignored) {
   }
}

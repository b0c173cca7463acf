package unnamed;

import java.util.function.Function;

/**
 * Any input that is not an i0.a makes apply throw ClassCastException.
 */
public final class MapEntryValueFunction implements Function {
   public MapEntryValueFunction() {}

   @Override
   public final Object apply(Object from) {
      return ((com.google.common.collect.i0.a) from).e();
   }

   public MapEntryValueFunction(int i) {}
}

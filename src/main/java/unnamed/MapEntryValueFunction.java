package unnamed;

import java.util.function.Function;

/**
 * Any input that is not an ImmutableList.Builder makes apply throw ClassCastException.
 */
public final class MapEntryValueFunction implements Function {
   public MapEntryValueFunction() {}

   @Override
   public final Object apply(Object from) {
      return ((com.google.common.collect.ImmutableList.Builder) from).build();
   }

   public MapEntryValueFunction(int i) {}
}

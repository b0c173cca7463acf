package unnamed;

import java.util.function.Function;

public final class ItemValueFunction implements Function {
   public ItemValueFunction() {
   }

   @Override
   public final Object apply(Object o) {
      // Any input that is not a RawResult throws ClassCastException.
      return ((RawResult)o).yCurveLow;
   }

   public ItemValueFunction(int i) {
   }
}

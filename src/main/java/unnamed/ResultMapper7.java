/*
 * Adapts ResponseConverter to a raw Function whose apply ignores its argument and returns
 * source.toResult() on every call.
 */
package unnamed;

import java.util.function.Function;

public final class ResultMapper7 implements Function {
   public final ResponseConverter source;

   public ResultMapper7(ResponseConverter source) {
      this.source = source;
   }

   @Override
   public final Object apply(Object arg0) {
      return this.source.toResult();
   }
}

/*
 * Adapts a Transformer3 to BiFunction by passing both arguments and the stored target to
 * ArrayOps.applyTransform.
 */
package unnamed;

public final class DelegatingBiFunction implements java.util.function.BiFunction {
   public final Transformer3 target;

   public static java.util.function.BiFunction of(Transformer3 target) {
      return new DelegatingBiFunction(target);
   }

   public DelegatingBiFunction(Transformer3 target) {
      this.target = target;
   }

   @Override
   public Object apply(Object first, Object second) {
      return ArrayOps.applyTransform(this.target, first, second);
   }
}

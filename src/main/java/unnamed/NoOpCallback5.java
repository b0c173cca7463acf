/*
 * Kotlin zero-argument lambda that does nothing and returns Unit; INSTANCE gives callers one
 * shared object for it.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NoOpCallback5 extends Lambda implements Function0 {
   public static final NoOpCallback5 INSTANCE = new NoOpCallback5(0);

   public NoOpCallback5() {
      super(0);
   }

   public final void doNothing() {
   }

   @Override
   public Object invoke() {
      return Unit.INSTANCE;
   }

   /**
    * The arity goes to Lambda; INSTANCE passes 0, matching Function0.
    */
   public NoOpCallback5(int arity) {
      super(arity);
   }
}

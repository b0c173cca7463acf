/*
 * Default retry delay for the coordinator, bound to its Companion. The generic invoke unboxes a
 * Number argument to int and delegates to defaultRetryDelayMs.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class DefaultRetryDelayRef extends FunctionReferenceImpl implements Function1 {
   public DefaultRetryDelayRef(Object receiver) {
      super(1, receiver, AudioMemoCreateCoordinator.Companion.class, "defaultRetryDelayMs", "defaultRetryDelayMs(I)J", 0);
   }

   public final Long invoke(int p0) {
      return ((AudioMemoCreateCoordinator.Companion)this.receiver).defaultRetryDelayMs(p0);
   }

   @Override
   public Object invoke(Object arg) {
      return this.invoke(((Number)arg).intValue());
   }
}

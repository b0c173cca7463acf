/*
 * Default retry check for the coordinator, bound to its Companion. The generic invoke casts its
 * argument to String and returns the boxed result of defaultIsRetryableFailure.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class RetryableFailureRef extends FunctionReferenceImpl implements Function1 {
   public RetryableFailureRef(Object receiver) {
      super(1, receiver, AudioMemoCreateCoordinator.Companion.class, "defaultIsRetryableFailure", "defaultIsRetryableFailure(Ljava/lang/String;)Z", 0);
   }
   public final Boolean invoke(String p0) {
      return ((AudioMemoCreateCoordinator.Companion)this.receiver).defaultIsRetryableFailure(p0);
   }

   @Override
   public Object invoke(Object p0) {
      return invoke((String) p0);
   }
}

/*
 * A stateless continuation placeholder: asking for its context or resuming it always throws
 * IllegalStateException, and toString returns the same message.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

import org.jetbrains.annotations.NotNull;

public final class CompletedContinuation implements Continuation<Object> {
   /**
    * Built through the int constructor, whose argument is ignored.
    */
   @NotNull
   public static final CompletedContinuation INSTANCE = new CompletedContinuation(0);

   public CompletedContinuation() {
   }

   @Override
   @NotNull
   public CoroutineContext getContext() {
      throw new IllegalStateException("This continuation is already complete");
   }

   @Override
   public void resumeWith(@NotNull Object result) {
      throw new IllegalStateException("This continuation is already complete");
   }

   @Override
   @NotNull
   public String toString() {
      return "This continuation is already complete";
   }

   public CompletedContinuation(int ignored) {
   }
}

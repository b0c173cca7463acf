/*
 * Resumes a Unit continuation from a Runnable. The AtomicBoolean the class extends records whether
 * it has run, so the resume happens at most once even if run is called from several threads.
 */
package unnamed;

import kotlin.coroutines.Continuation;


import java.util.concurrent.atomic.AtomicBoolean;
import kotlin.Unit;
import org.jetbrains.annotations.NotNull;

/**
 * Resumes the wrapped continuation the first time it is run; later runs do nothing.
 */
public final class ContinuationRunnable extends AtomicBoolean implements Runnable {
   @NotNull
   public final Continuation<Unit> continuation;

   public ContinuationRunnable(@NotNull Continuation<? super Unit> continuation) {
      super(false);
      this.continuation = (Continuation<Unit>) continuation;
   }

   @Override
   public void run() {
      // compareAndSet switches false to true atomically, so exactly one caller gets true and
      // resumes; every other caller sees true already set and skips.
      if (this.compareAndSet(false, true)) {
         Continuation<Unit> continuation = this.continuation;
         Result3.Companion companion = Result3.Companion;
         continuation.resumeWith(Unit.INSTANCE);
      }

   }

   @Override
   @NotNull
   public String toString() {
      // Prints the inherited flag, which shows whether the continuation has been resumed.
      return "ContinuationRunnable(ran = " + this.get() + ")";
   }
}

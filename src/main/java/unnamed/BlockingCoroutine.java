/*
 * Runs an event loop on the calling thread until this coroutine completes, then returns its result
 * or rethrows its failure. joinBlocking runs events from the optional EventLoop and parks the
 * blocked thread between them for the delay the loop reports. afterCompletion runs on whichever
 * thread completes the coroutine and unparks the blocked thread so the loop sees the completion.
 * Parking, unparking and thread registration go through ThreadHookRegistry.hook when it is set and
 * fall back to LockSupport otherwise.
 */
package unnamed;

import java.util.concurrent.locks.LockSupport;
import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.AbstractCoroutine;
import kotlinx.coroutines.AbstractTimeSource;
import kotlinx.coroutines.CompletedExceptionally;
import kotlinx.coroutines.EventLoop;
import kotlinx.coroutines.JobSupportKt;
import kotlin.jvm.internal.SourceDebugExtension;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SourceDebugExtension("SMAP\nBuilders.kt\nKotlin\n*S Kotlin\n*F\n+ 1 Builders.kt\nkotlinx/coroutines/BlockingCoroutine\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,102:1\n1#2:103\n*E\n")
public final class BlockingCoroutine<T> extends AbstractCoroutine<T> {
   /**
    * Thread that joinBlocking parks and that afterCompletion unparks.
    */
   @NotNull
   public final Thread blockedThread;
   @Nullable
   public final EventLoop eventLoop;

   public BlockingCoroutine(@NotNull CoroutineContext context, @NotNull Thread blockedThread, @Nullable EventLoop eventLoop) {
      super(context, true, true);
      this.blockedThread = blockedThread;
      this.eventLoop = eventLoop;
   }

   /**
    * Meant to run on blockedThread, because afterCompletion unparks only that thread.
    */
   public final T joinBlocking() {
      AbstractTimeSource hook = ThreadHookRegistry.hook;
      if (hook != null) {
         hook.registerTimeLoopThread();
      }

      try {
         EventLoop loop = this.eventLoop;
         if (loop != null) {
            loop.incrementUseCount(false);
         }

         try {
            while (true) {
               // Thread.interrupted clears the flag; the coroutine is cancelled before the
               // InterruptedException leaves, so it does not keep running unobserved.
               if (Thread.interrupted()) {
                  InterruptedException interrupted = new InterruptedException();
                  this.cancelCoroutine(interrupted);
                  throw sneakyThrow(interrupted);
               }

               EventLoop current = this.eventLoop;
               long timeout;
               if (current != null) {
                  // processNextEvent returns the nanoseconds until the next event is due; with no
                  // loop the thread parks until it is woken.
                  timeout = current.processNextEvent();
               } else {
                  timeout = Long.MAX_VALUE;
               }

               // Completion is checked after events run, so work that completes the coroutine
               // inside processNextEvent ends the loop without parking.
               if (this.isCompleted()) {
                  break;
               }

               AbstractTimeSource parkHook = ThreadHookRegistry.hook;
               Unit parked;
               if (parkHook != null) {
                  parkHook.parkNanos(this, timeout);
                  parked = Unit.INSTANCE;
               } else {
                  parked = null;
               }

               // A null marker means no hook is installed, so LockSupport parks directly; an early
               // or spurious wake just goes round the loop again.
               if (parked == null) {
                  LockSupport.parkNanos(this, timeout);
               }
            }
         } finally {
            EventLoop current = this.eventLoop;
            if (current != null) {
               current.decrementUseCount(false);
            }
         }
      } finally {
         AbstractTimeSource unregisterHook = ThreadHookRegistry.hook;
         if (unregisterHook != null) {
            unregisterHook.unregisterTimeLoopThread();
         }
      }

      // A CompletedExceptionally state means failure and its cause is rethrown unchecked; any
      // other unboxed state is the result.
      Object state = JobSupportKt.unboxState(this.getState$kotlinx_coroutines_core());
      CompletedExceptionally failure = state instanceof CompletedExceptionally ? (CompletedExceptionally)state : null;
      if (failure != null) {
         throw sneakyThrow(failure.cause);
      } else {
         return (T)state;
      }
   }

   @Override
   public void afterCompletion(@Nullable Object state) {
      // Completing on the blocked thread itself needs no wake-up, since that thread is already
      // running the loop.
      if (!Intrinsics.areEqual(Thread.currentThread(), this.blockedThread)) {
         Thread thread = this.blockedThread;
         AbstractTimeSource hook = ThreadHookRegistry.hook;
         Unit unparked;
         if (hook != null) {
            hook.unpark(thread);
            unparked = Unit.INSTANCE;
         } else {
            unparked = null;
         }

         if (unparked == null) {
            LockSupport.unpark(thread);
         }
      }
   }

   // Rethrows a checked throwable without declaring it.
   @SuppressWarnings("unchecked")
   private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
      // Generic erasure makes this cast a no-op, so a checked exception leaves without a throws
      // clause; the RuntimeException return type only lets callers write throw sneakyThrow(...).
      throw (E) thrown;
   }
}

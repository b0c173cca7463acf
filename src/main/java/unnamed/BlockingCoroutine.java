package unnamed;

import java.util.concurrent.locks.LockSupport;
import kotlin.jvm.internal.SourceDebugExtension;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Parks blockedThread until the coroutine completes, processing event-loop events while it waits.
 */
@SourceDebugExtension("SMAP\nBuilders.kt\nKotlin\n*S Kotlin\n*F\n+ 1 Builders.kt\nkotlinx/coroutines/BlockingCoroutine\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,102:1\n1#2:103\n*E\n")
public final class BlockingCoroutine<T> extends BaseCoroutine<T> {
   @NotNull
   public final Thread blockedThread;
   @Nullable
   public final CoroutineEventLoop eventLoop;

   public BlockingCoroutine(@NotNull ExecutionContext context, @NotNull Thread blockedThread, @Nullable CoroutineEventLoop eventLoop) {
      super(context, true, true);
      this.blockedThread = blockedThread;
      this.eventLoop = eventLoop;
   }

   public final T joinBlocking() {
      ThreadHook hook = ThreadHookRegistry.hook;
      if (hook != null) {
         hook.registerTimeLoopThread();
      }

      try {
         CoroutineEventLoop loop = this.eventLoop;
         if (loop != null) {
            // The use count is raised for the whole wait and lowered in the finally block, even
            // when the wait is interrupted.
            CoroutineEventLoop.incrementUseCount$default(loop, false, 1, null);
         }

         try {
            while (true) {
               // Thread.interrupted() clears the flag. The coroutine is cancelled and an
               // InterruptedException is thrown to the caller.
               if (Thread.interrupted()) {
                  InterruptedException interrupted = new InterruptedException();
                  this.cancelCoroutine(interrupted);
                  throw sneakyThrow(interrupted);
               }

               CoroutineEventLoop current = this.eventLoop;
               long timeout;
               if (current != null) {
                  timeout = current.processNextEvent();
               } else {
                  // Without an event loop the thread parks with no deadline, and afterCompletion
                  // must unpark it.
                  timeout = Long.MAX_VALUE;
               }

               // Checked after events run and before parking, so a coroutine finished by those
               // events does not park.
               if (this.isCompleted()) {
                  break;
               }

               ThreadHook parkHook = ThreadHookRegistry.hook;
               UnitValue parked;
               // A registered hook takes over parking. Otherwise LockSupport parks directly.
               if (parkHook != null) {
                  parkHook.parkNanos(this, timeout);
                  parked = UnitValue.INSTANCE;
               } else {
                  parked = null;
               }

               if (parked == null) {
                  LockSupport.parkNanos(this, timeout);
               }
            }
         } finally {
            CoroutineEventLoop current = this.eventLoop;
            if (current != null) {
               CoroutineEventLoop.decrementUseCount$default(current, false, 1, null);
            }
         }
      } finally {
         ThreadHook unregisterHook = ThreadHookRegistry.hook;
         if (unregisterHook != null) {
            unregisterHook.unregisterTimeLoopThread();
         }
      }

      // An exceptional completion rethrows its cause. Otherwise the unboxed state is the result.
      Object state = CoroutineStates.unboxState(this.getState());
      ExceptionalCompletion failure = state instanceof ExceptionalCompletion ? (ExceptionalCompletion)state : null;
      if (failure != null) {
         throw sneakyThrow(failure.cause);
      } else {
         return (T)state;
      }
   }

   @Override
   public void afterCompletion(@Nullable Object state) {
      // Completing on the blocked thread itself needs no unpark, since that thread is not parked.
      if (!KotlinChecks.areEqual(Thread.currentThread(), this.blockedThread)) {
         Thread thread = this.blockedThread;
         ThreadHook hook = ThreadHookRegistry.hook;
         UnitValue unparked;
         if (hook != null) {
            hook.unpark(thread);
            unparked = UnitValue.INSTANCE;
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
      throw (E) thrown;
   }
}

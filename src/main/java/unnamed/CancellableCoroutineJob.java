package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface CancellableCoroutineJob extends CoroutineJob {
   boolean isCancelled();

   boolean childCancelled(@NotNull Throwable cause);

   /**
    * Static bodies for the interface's default methods. Each takes the receiver as $this.
    */
   public static final class DefaultImpls {
      public static <R> R fold(@NotNull CancellableCoroutineJob $this, R initial, @NotNull BinaryFunction<? super R, ? super ExecutionContext.Element, ? extends R> operation) {
         // Context operations delegate to ExecutionContext.Element, so a job acts as a single
         // element of a context.
         return ExecutionContext.Element.DefaultImpls.fold($this, initial, operation);
      }

      @Nullable
      public static <E extends ExecutionContext.Element> E get(@NotNull CancellableCoroutineJob $this, @NotNull ExecutionContext.Key<E> key) {
         return ExecutionContext.Element.DefaultImpls.get($this, key);
      }

      @NotNull
      public static ExecutionContext minusKey(@NotNull CancellableCoroutineJob $this, @NotNull ExecutionContext.Key<?> key) {
         return ExecutionContext.Element.DefaultImpls.minusKey($this, key);
      }

      @DeprecatedApi(
         level = DeprecationSeverity.ERROR,
         message = "Operator '+' on two Job objects is meaningless. Job is a coroutine context element and `+` is a set-sum operator for coroutine contexts. The job to the right of `+` just replaces the job the left of `+`."
      )
      @NotNull
      public static CoroutineJob plus(@NotNull CancellableCoroutineJob $this, @NotNull CoroutineJob other) {
         // The left job is discarded and only the right-hand job is returned, as the deprecation
         // message says.
         return other;
      }

      @NotNull
      public static ExecutionContext plus(@NotNull CancellableCoroutineJob $this, @NotNull ExecutionContext context) {
         return ExecutionContext.Element.DefaultImpls.plus($this, context);
      }

      @DeprecatedApi(
         level = DeprecationSeverity.HIDDEN,
         message = "Since 1.2.0, binary compatibility with versions <= 1.1.x"
      )
      public static void cancelWithoutCause(CancellableCoroutineJob $this) {
         // Cancels with a null cause. It is hidden, so it exists only for compiled callers.
         $this.cancel(null);
      }
   }
}

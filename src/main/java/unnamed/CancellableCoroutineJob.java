package unnamed;

public interface CancellableCoroutineJob extends CoroutineJob {
   boolean isCancelled();

   boolean childCancelled(@NonNull2 Throwable cause);

   /**
    * Static bodies for the interface's default methods. Each takes the receiver as $this.
    */
   public static final class DefaultImpls {
      public static <R> R fold(@NonNull2 CancellableCoroutineJob $this, R initial, @NonNull2 BinaryFunction<? super R, ? super ExecutionContext.Element, ? extends R> operation) {
         // Context operations delegate to ExecutionContext.Element, so a job acts as a single
         // element of a context.
         return ExecutionContext.Element.DefaultImpls.fold($this, initial, operation);
      }

      @Nullable3
      public static <E extends ExecutionContext.Element> E get(@NonNull2 CancellableCoroutineJob $this, @NonNull2 ExecutionContext.Key<E> key) {
         return ExecutionContext.Element.DefaultImpls.get($this, key);
      }

      @NonNull2
      public static ExecutionContext minusKey(@NonNull2 CancellableCoroutineJob $this, @NonNull2 ExecutionContext.Key<?> key) {
         return ExecutionContext.Element.DefaultImpls.minusKey($this, key);
      }

      @DeprecatedApi(
         level = DeprecationSeverity.ERROR,
         message = "Operator '+' on two Job objects is meaningless. Job is a coroutine context element and `+` is a set-sum operator for coroutine contexts. The job to the right of `+` just replaces the job the left of `+`."
      )
      @NonNull2
      public static CoroutineJob plus(@NonNull2 CancellableCoroutineJob $this, @NonNull2 CoroutineJob other) {
         // The left job is discarded and only the right-hand job is returned, as the deprecation
         // message says.
         return other;
      }

      @NonNull2
      public static ExecutionContext plus(@NonNull2 CancellableCoroutineJob $this, @NonNull2 ExecutionContext context) {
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

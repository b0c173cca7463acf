package unnamed;

/**
 * Shared marker for a continuation that has already finished. It must never be resumed or asked
 * for its context.
 */
public final class CompletedContinuation implements SuspendContinuation<Object> {
   @NonNull2
   public static final CompletedContinuation INSTANCE = new CompletedContinuation(0);

   public CompletedContinuation() {
   }

   @Override
   @NonNull2
   public SuspendContext getContext() {
      // Any use throws IllegalStateException.
      throw new IllegalStateException("This continuation is already complete");
   }

   @Override
   public void resumeWith(@NonNull2 Object result) {
      throw new IllegalStateException("This continuation is already complete");
   }

   @Override
   @NonNull2
   public String toString() {
      return "This continuation is already complete";
   }

   public CompletedContinuation(int ignored) {
   }
}

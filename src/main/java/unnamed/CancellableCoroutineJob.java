/*
 * Extends Job with an isCancelled query and a childCancelled hook. DefaultImpls gives static
 * bodies for the context operations a Java implementer would otherwise have to write, each taking
 * the job as $this.
 */
package unnamed;

import java.util.concurrent.CancellationException;
import kotlin.Deprecated;
import kotlin.DeprecationLevel;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.Job;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface CancellableCoroutineJob extends Job {
   boolean isCancelled();

   boolean childCancelled(@NotNull Throwable cause);

   public static final class DefaultImpls {
      public static <R> R fold(@NotNull CancellableCoroutineJob $this, R initial, @NotNull Function2<? super R, ? super CoroutineContext.Element, ? extends R> operation) {
         // Context operations delegate to CoroutineContext.Element, so a job acts as a single
         // element of a context.
         return CoroutineContext.Element.DefaultImpls.fold($this, initial, operation);
      }

      /**
       * Returns the job itself when the key matches its own key, otherwise null.
       */
      @Nullable
      public static <E extends CoroutineContext.Element> E get(@NotNull CancellableCoroutineJob $this, @NotNull CoroutineContext.Key<E> key) {
         return CoroutineContext.Element.DefaultImpls.get($this, key);
      }

      @NotNull
      public static CoroutineContext minusKey(@NotNull CancellableCoroutineJob $this, @NotNull CoroutineContext.Key<?> key) {
         // Removing the job's own key leaves an empty context; any other key leaves the job in
         // place.
         return CoroutineContext.Element.DefaultImpls.minusKey($this, key);
      }

      @Deprecated(
         level = DeprecationLevel.ERROR,
         message = "Operator '+' on two Job objects is meaningless. Job is a coroutine context element and `+` is a set-sum operator for coroutine contexts. The job to the right of `+` just replaces the job the left of `+`."
      )
      @NotNull
      public static Job plus(@NotNull CancellableCoroutineJob $this, @NotNull Job other) {
         // Returns other unchanged and drops the receiver.
         return other;
      }

      @NotNull
      public static CoroutineContext plus(@NotNull CancellableCoroutineJob $this, @NotNull CoroutineContext context) {
         return CoroutineContext.Element.DefaultImpls.plus($this, context);
      }

      @Deprecated(
         level = DeprecationLevel.HIDDEN,
         message = "Since 1.2.0, binary compatibility with versions <= 1.1.x"
      )
      public static void cancelWithoutCause(CancellableCoroutineJob $this) {
         // Cancels with no cause; the cast selects the cancel overload that takes a
         // CancellationException.
         $this.cancel((CancellationException) null);
      }
   }
}

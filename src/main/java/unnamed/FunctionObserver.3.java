package unnamed;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import androidx.lifecycle.Observer;

/**
 * Passes each observed value to the wrapped function.
 */
public final class FunctionObserver implements Observer, ConfigSource4 {
   public final Function1 function;

   public FunctionObserver(Function1 function) {
      super();
      Intrinsics.checkNotNullParameter(function, "function");
      this.function = function;
   }

   @Override
   public final void a(Object p0) {
      this.function.e(p0);
   }

   @Override
   @NotNull
   public final Function<?> getConfigSource() {
      return this.function;
   }

   @Override
   public final boolean equals(@Nullable Object other) {
      // Two observers are equal exactly when they wrap equal functions, and hashCode follows the
      // function to match.
      return other instanceof Observer && other instanceof ConfigSource4 ? Intrinsics.areEqual(this.function, ((ConfigSource4)other).getConfigSource()) : false;
   }

   @Override
   public final int hashCode() {
      return this.function.hashCode();
   }
}

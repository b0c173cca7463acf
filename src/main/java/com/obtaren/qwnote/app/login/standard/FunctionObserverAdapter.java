/*
 * Adapts a Kotlin one-argument function into a LiveData Observer that also implements
 * ConfigSource4. Each changed value goes straight to the function. Equality and hash code come
 * from the wrapped function, so two adapters around the same function compare equal.
 */
package com.obtaren.qwnote.app.login.standard;

import unnamed.ConfigSource4;
import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import androidx.lifecycle.Observer;

public final class FunctionObserverAdapter implements Observer, ConfigSource4 {
   /**
    * Gets every value delivered to onChanged and also serves as the result of getConfigSource,
    * equals and hashCode.
    */
   public final Function1 function;

   public FunctionObserverAdapter(Function1 function) {
      Intrinsics.checkNotNullParameter(function, "function");
      this.function = function;
   }

   @Override
   public final void onChanged(Object value) {
      this.function.invoke(value);
   }

   @Override
   @NotNull
   public final Function<?> getConfigSource() {
      return this.function;
   }

   @Override
   public final boolean equals(@Nullable Object other) {
      boolean same;
      // Any other object that is both an Observer and a ConfigSource4 is compared by the function
      // it exposes, not by its own class.
      if (other instanceof Observer && other instanceof ConfigSource4) {
         same = Intrinsics.areEqual(this.function, ((ConfigSource4)other).getConfigSource());
      } else {
         same = false;
      }

      return same;
   }

   @Override
   public final int hashCode() {
      // Kept consistent with equals: adapters that are equal wrap equal functions, so they produce
      // the same hash.
      return this.function.hashCode();
   }
}

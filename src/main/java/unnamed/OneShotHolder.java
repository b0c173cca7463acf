/*
 * Hands out its value at most once: the first take returns it and marks it consumed, and every
 * later take returns null.
 */
package unnamed;

import org.jetbrains.annotations.Nullable;

public final class OneShotHolder<T> {
   public boolean consumed;
   public final T value;

   public OneShotHolder(T value) {
      this.value = value;
   }

   @Nullable
   public final synchronized T take() {
      if (this.consumed) {
         return null;
      } else {
         this.consumed = true;
         return this.value;
      }
   }
}

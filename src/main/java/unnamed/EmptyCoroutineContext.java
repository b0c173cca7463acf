/*
 * A coroutine context that holds no elements: lookups find nothing, folding returns the initial
 * value, removing a key returns itself and adding another context yields that context unchanged.
 * EMPTY is the shared instance, and deserialization resolves back to it.
 */
package unnamed;

import java.io.Serializable;

import kotlin.SinceKotlin;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SinceKotlin(
   version = "1.3"
)
public final class EmptyCoroutineContext implements CoroutineContext, Serializable {
   @NotNull
   public static final EmptyCoroutineContext EMPTY = new EmptyCoroutineContext(0);
   private static final long serialVersionUID = 0L;

   public EmptyCoroutineContext() {
   }

   public EmptyCoroutineContext(int i) {
   }

   @Override
   public <R> R fold(R initial, @NotNull Function2<? super R, ? super CoroutineContext.Element, ? extends R> operation) {
      Intrinsics.checkNotNullParameter(operation, "operation");
      return initial;
   }

   @Override
   @Nullable
   public <E extends CoroutineContext.Element> E get(@NotNull CoroutineContext.Key<E> key) {
      Intrinsics.checkNotNullParameter(key, "key");
      return null;
   }

   @Override
   public int hashCode() {
      return 0;
   }

   /**
    * Java serialization calls readResolve after reading; returning EMPTY replaces every
    * deserialized copy with the shared instance, so identity checks against EMPTY stay true.
    */
   private final Object readResolve() {
      return EMPTY;
   }

   @Override
   @NotNull
   public CoroutineContext minusKey(@NotNull CoroutineContext.Key<?> key) {
      Intrinsics.checkNotNullParameter(key, "key");
      return this;
   }

   @Override
   @NotNull
   public CoroutineContext plus(@NotNull CoroutineContext context) {
      Intrinsics.checkNotNullParameter(context, "context");
      return context;
   }

   @Override
   @NotNull
   public String toString() {
      return "EmptyCoroutineContext";
   }
}

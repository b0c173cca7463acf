/*
 * Static helpers that read the components of android.util.Pair and androidx.core.util.Pair and
 * convert between those two types and Pair2. Each conversion builds a new pair around the same
 * element references and does no null checks on the elements.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.util.Pair;
import org.jetbrains.annotations.NotNull;

public final class PairConversionsKt {
   /**
    * UnknownNullness is suppressed because the element can be null; the pair types accept null
    * components.
    */
   @SuppressLint({"UnknownNullness"})
   public static final <F, S> F getFirst(@NotNull androidx.core.util.Pair<F, S> pair) {
      return pair.first;
   }

   @SuppressLint({"UnknownNullness"})
   public static final <F, S> F getFirst(@NotNull Pair<F, S> pair) {
      return pair.first;
   }

   @SuppressLint({"UnknownNullness"})
   public static final <F, S> S getSecond(@NotNull androidx.core.util.Pair<F, S> pair) {
      return pair.second;
   }

   @SuppressLint({"UnknownNullness"})
   public static final <F, S> S getSecond(@NotNull Pair<F, S> pair) {
      return pair.second;
   }

   /**
    * The wildcard input lets a Pair2 of subtypes convert into a pair typed with their supertypes,
    * for example Pair2<Integer,String> to Pair<Number,CharSequence>.
    */
   @NotNull
   public static final <F, S> Pair<F, S> toAndroidPair(@NotNull Pair2<? extends F, ? extends S> pair) {
      return new Pair<>(pair.first, pair.second);
   }

   @NotNull
   public static final <F, S> androidx.core.util.Pair<F, S> toPairHolder(@NotNull Pair2<? extends F, ? extends S> pair) {
      return new androidx.core.util.Pair<>(pair.first, pair.second);
   }

   /**
    * Overloaded for both Android pair types; the compiler picks the overload by the argument's
    * static type.
    */
   @NotNull
   public static final <F, S> Pair2<F, S> toKotlinPair(@NotNull androidx.core.util.Pair<F, S> pair) {
      return new Pair2<>(pair.first, pair.second);
   }

   @NotNull
   public static final <F, S> Pair2<F, S> toKotlinPair(@NotNull Pair<F, S> pair) {
      return new Pair2<>(pair.first, pair.second);
   }
}

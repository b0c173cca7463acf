/*
 * Picks the largest or smallest of two values, three values, or a value plus an array, using a
 * supplied comparator; ties keep the earlier candidate.
 */
package unnamed;

import java.util.Comparator;
import kotlin.SinceKotlin;
import org.jetbrains.annotations.NotNull;

public class MinMaxUtilsKt {
   @SinceKotlin(
      version = "1.4"
   )
   public static final <T> T maxOfArray(T c, @NotNull T[] other, @NotNull Comparator<? super T> comparator) {
      Checks.checkParameter(other, "other");
      Checks.checkParameter(comparator, "comparator");

      // Starts from c, so an empty array returns c; only a strictly larger element replaces the
      // current maximum, so the first of equal maxima wins.
      T maxValue = c;
      for (T e : other) {
         if (comparator.compare(maxValue, e) < 0) {
            maxValue = e;
         }
      }

      return maxValue;
   }

   @SinceKotlin(
      version = "1.1"
   )
   public static final <T> T maxOf2(T a, T b, @NotNull Comparator<? super T> comparator) {
      Checks.checkParameter(comparator, "comparator");
      // On a tie returns a.
      return comparator.compare(a, b) >= 0?a:b;
   }

   @SinceKotlin(
      version = "1.1"
   )
   public static final <T> T maxOf3(T a, T b, T c, @NotNull Comparator<? super T> comparator) {
      Checks.checkParameter(comparator, "comparator");
      // Compares b with c first, then a with that winner, so ties favour a, then b; by length,
      // "ab", "cd", "x" gives "ab".
      return maxOf2(a, maxOf2(b, c, comparator), comparator);
   }

   @SinceKotlin(
      version = "1.4"
   )
   public static final <T> T minOfArray(T c, @NotNull T[] other, @NotNull Comparator<? super T> comparator) {
      Checks.checkParameter(other, "other");
      Checks.checkParameter(comparator, "comparator");

      // Mirrors maxOfArray: an empty array returns c, and the first of equal minima is kept.
      T minValue = c;
      for (T e : other) {
         if (comparator.compare(minValue, e) > 0) {
            minValue = e;
         }
      }

      return minValue;
   }

   @SinceKotlin(
      version = "1.1"
   )
   public static final <T> T minOf2(T a, T b, @NotNull Comparator<? super T> comparator) {
      Checks.checkParameter(comparator, "comparator");
      return comparator.compare(a, b) <= 0?a:b;
   }

   @SinceKotlin(
      version = "1.1"
   )
   public static final <T> T minOf3(T a, T b, T c, @NotNull Comparator<? super T> comparator) {
      Checks.checkParameter(comparator, "comparator");
      return minOf2(a, minOf2(b, c, comparator), comparator);
   }
}

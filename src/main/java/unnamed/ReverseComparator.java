/*
 * Orders comparables in descending natural order, with one shared INSTANCE.
 */
package unnamed;

import java.util.Comparator;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class ReverseComparator implements Comparator<Comparable<Object>> {
   @NotNull
   public static final ReverseComparator INSTANCE = new ReverseComparator(0);

   public ReverseComparator() {
   }

   public ReverseComparator(int unused) {
   }

   @NotNull
   public Comparator<Comparable<Object>> reversed() {
      // Reversing descending order gives natural ascending order.
      return (Comparator)kotlin.comparisons.ComparisonsKt.naturalOrder();
   }

   public int compare(@NotNull Comparable<Object> a, @NotNull Comparable<Object> b) {
      Intrinsics.checkNotNullParameter(a, "a");
      Intrinsics.checkNotNullParameter(b, "b");
      // The arguments are swapped: compare(1, 2) returns 2.compareTo(1), a positive value, so 2
      // sorts first.
      return b.compareTo(a);
   }
}

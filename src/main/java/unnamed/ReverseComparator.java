package unnamed;

import java.util.Comparator;

public final class ReverseComparator implements Comparator<Comparable<Object>> {
   @NonNull2
   public static final ReverseComparator INSTANCE = new ReverseComparator(0);

   public ReverseComparator() {
   }

   public ReverseComparator(int unused) {
   }

   @NonNull2
   public Comparator<Comparable<Object>> reversed() {
      // Reversal returns the shared ascending comparator instead of wrapping this one.
      return (Comparator)AscendingComparator.INSTANCE;
   }

   public int compare(@NonNull2 Comparable<Object> a, @NonNull2 Comparable<Object> b) {
      KotlinChecks.checkNotNullParameter(a, "a");
      KotlinChecks.checkNotNullParameter(b, "b");
      // The arguments are swapped: compare(1, 2) is positive, which gives descending order.
      return b.compareTo(a);
   }
}

package unnamed;

/**
 * Stateless merger; both constructors keep no state.
 */
public final class RecordMerger {
   public RecordMerger() {
   }

   public RecordMerger(int i) {
   }

   // Merges the second partial result into the first, copying the first when it is not mutable
   public static final Object apply(Object first, Object second) {
      PartialResult target = (PartialResult)first;
      PartialResult other = (PartialResult)second;
      // An empty second result returns the first unchanged, even when it is not mutable.
      if (!other.isEmpty()) {
         // Copying first keeps a non-mutable first result unchanged for other holders.
         if (!target.mutable) {
            target = target.mutableCopy();
         }

         target.mergeFrom(other);
      }

      return target;
   }
}

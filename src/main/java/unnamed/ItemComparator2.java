/*
 * Orders ItemPair values through ItemOrder.compareLastTouch; arguments of any other type throw
 * ClassCastException.
 */
package unnamed;

import java.util.Comparator;

public final class ItemComparator2 implements Comparator {
   public ItemComparator2() {
   }

   @Override
   public final int compare(Object obj, Object obj2) {
      return ItemOrder.compareLastTouch((ItemPair) obj, (ItemPair) obj2);
   }

   public ItemComparator2(int i) {
   }
}

/*
 * Counts how many times each int key occurs, using a HashMap from key to count. increment adds
 * one, getCount reads the count, and getMostFrequent returns all keys that are tied for the
 * highest count.
 */
package unnamed;

import com.google.zxing.pdf417.PDF417Common;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class FrequencyCounter {
   public final Map<Integer, Integer> counts = new HashMap<>();

   /**
    * Returns null, not 0, for a key that was never incremented.
    */
   public Integer getCount(int point) {
      return this.counts.get(point);
   }

   // Returns every key that shares the highest count
   public int[] getMostFrequent() {
      Collection mostFrequentList = new ArrayList();
      // Starting at -1 lets the first entry always win; an empty counter returns an empty array.
      int max = -1;
      Iterator iterator = this.counts.entrySet().iterator();

      while(iterator.hasNext()) {
         Map.Entry entry = (Map.Entry)iterator.next();
         Integer count = (Integer)entry.getValue();
         if (count > max) {
            max = (Integer)entry.getValue();
            mostFrequentList.clear();
            mostFrequentList.add(entry.getKey());
         } else if (count == max) {
            // Ties keep HashMap iteration order, so {3:2, 7:2, 5:1} gives 3 and 7 in an
            // unspecified order.
            mostFrequentList.add(entry.getKey());
         }
      }

      return PDF417Common.toIntArray(mostFrequentList);
   }

   public void increment(int point) {
      Integer cnt = this.counts.get(point);
      if (cnt == null) {
         cnt = 0;
      }

      this.counts.put(point, cnt + 1);
   }
}

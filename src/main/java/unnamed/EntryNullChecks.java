/*
 * Rejects a map entry with a null key or value, and the message names which part was null.
 */
package unnamed;

public final class EntryNullChecks {
   public static void checkEntryNotNull(Object k, Object v) {
      if (k == null) {
         throw new NullPointerException("null key in entry: null=" + v);
      } else if (v == null) {
         throw new NullPointerException("null value in entry: " + k + "=null");
      }
   }
}

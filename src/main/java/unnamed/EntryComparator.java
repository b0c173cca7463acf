/*
 * Serializable comparator for Map.Entry objects. Each call casts both arguments to entries, which
 * throws ClassCastException for anything else, and passes them with the wrapped delegate to
 * EntryOrderings.compareEntries.
 */
package unnamed;

import java.io.Serializable;
import java.util.Comparator;
import java.util.Map;

public final class EntryComparator implements Comparator, Serializable {
  public final Comparator delegate;

  public EntryComparator(Comparator delegate) {
    this.delegate = delegate;
  }

  public static Comparator create(Comparator delegate) {
      return new EntryComparator(delegate);
  }

  @Override
  public int compare(Object left, Object right) {
      return EntryOrderings.INSTANCE.compareEntries(delegate, (Map.Entry) left, (Map.Entry) right);
  }
}

/*
 * Guava predicate that accepts a `Map.Entry` with a non-null key; any input that is not a
 * `Map.Entry` fails the cast.
 */
package unnamed;

import com.google.common.base.Predicate;


import java.util.Map;

public final class MapEntryPredicate implements Predicate {
  public MapEntryPredicate() {}

  @Override
  public final boolean apply(Object input) {
    return ((Map.Entry) input).getKey() != null;
  }

  public MapEntryPredicate(int i) {}
}

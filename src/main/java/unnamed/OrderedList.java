/*
 * Wraps a ListData and takes its equality, hash and string form from that list. of() returns the
 * shared EMPTY instance, and two comparator constants are exposed for ordering.
 */
package unnamed;

import java.util.Collections;
import java.util.Comparator;

import org.checkerframework.checker.nullness.qual.Nullable;

public final class OrderedList {
  public static final Comparator FIRST_ORDER = new FirstOrderComparator(0);
  public static final Comparator SECOND_ORDER = new ItemComparator(0);

  public static final OrderedList EMPTY = new OrderedList(new ListData(Collections.EMPTY_LIST));
  public final ListData list;

  public OrderedList(ListData list) {
    this.list = list;
  }

  public static OrderedList of() {
    return EMPTY;
  }

  public static Comparator firstOrder() {
    return FIRST_ORDER;
  }

  @Override
  public final boolean equals(@Nullable Object other) {
    if (other instanceof OrderedList) {
      OrderedList that = (OrderedList) other;
      return that.list.equals(this.list);
    } else {
      return false;
    }
  }

  @Override
  public final int hashCode() {
    // Complementing the list's hash keeps equal wrappers hashing equally, as equals requires,
    // while giving a value that differs from the bare list's hash.
    return ~this.list.hashCode();
  }

  @Override
  public final String toString() {
    return this.list.toString();
  }
}

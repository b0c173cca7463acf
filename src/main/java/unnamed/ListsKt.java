/*
 * Static helpers that map Kotlin-style list functions onto the JDK. Creation goes to List.of and
 * List.copyOf, which give immutable lists, while sortList and replaceAll change the caller's list
 * in place and so need a modifiable one. No state is kept between calls.
 */
package unnamed;

import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.ListIterator;

public final class ListsKt {
  public static final <T> java.util.Spliterator<T> asMutableList(List<T> $this) {
    // Returns the list's Spliterator over its elements, not a list.
    return $this.spliterator();
  }
  
  /**
   * Every call returns the one shared empty immutable list.
   */
  public static final <T> List<T> emptyList() {
    return List.of();
  }
  
  /**
   * Immutable lists; a null element throws NullPointerException.
   */
  public static final <T> List<T> listOf(T element) {
    return List.of(element);
  }
  
  public static final <T> List<T> listOf(T e1, T e2) {
    // Duplicates are kept and order follows the arguments; like the single-element form, a null
    // anywhere throws.
    return List.of(e1, e2);
  }
  
  public static final <T> List<T> listOf(T e1, T e2, T e3) {
    return List.of(e1, e2, e3);
  }
  
  public static final <T> List<T> listOf(T e1, T e2, T e3, T e4) {
    return List.of(e1, e2, e3, e4);
  }
  
  public static final <T> List<T> listOf(T e1, T e2, T e3, T e4, T e5) {
    return List.of(e1, e2, e3, e4, e5);
  }
  
  public static final <T> List<T> listOf(T e1, T e2, T e3, T e4, T e5, T e6) {
    return List.of(e1, e2, e3, e4, e5, e6);
  }
  
  public static final <T> List<T> listOf(T e1, T e2, T e3, T e4, T e5, T e6, T e7) {
    return List.of(e1, e2, e3, e4, e5, e6, e7);
  }
  
  public static final <T> List<T> listOf(T e1, T e2, T e3, T e4, T e5, T e6, T e7, T e8) {
    return List.of(e1, e2, e3, e4, e5, e6, e7, e8);
  }
  
  public static final <T> List<T> listOf(T e1, T e2, T e3, T e4, T e5, T e6, T e7, T e8, T e9) {
    return List.of(e1, e2, e3, e4, e5, e6, e7, e8, e9);
  }
  
  public static final <T> List<T> listOf(T e1, T e2, T e3, T e4, T e5, T e6, T e7, T e8, T e9, T e10) {
    return List.of(e1, e2, e3, e4, e5, e6, e7, e8, e9, e10);
  }
  
  /**
   * Picks the same type by count as the fixed-arity overloads: 0 gives the shared empty list, 1 or
   * 2 give the small list, and more pass the array itself.
   */
  public static final <T> List<T> listOf(T... elements) {
    int length = elements.length;
    if (length != 0) {
      if (length != 1) {
        if (length != 2) {
          // For example, listOf(a, b, c) has length 3 and goes here. A null array throws
          // NullPointerException at elements.length before any branch.
          return List.of(elements);
        }
        return List.of(elements[0], elements[1]);
      }
      return List.of(elements[0]);
    }
    return List.of();
  }
  
  public static final <T> void sortList(final List<T> $this$sortList, final Comparator<? super T> comparator) {
    // Sorts in place, so an immutable list from listOf fails with UnsupportedOperationException; a
    // null comparator sorts by natural order.
    Collections.sort($this$sortList, comparator);
  }
  
  public static final <T> List<T> unmodifiableList(Collection<? extends T> $this) {
    // The result is an unmodifiable snapshot, so later changes to the source don't show in it; a
    // null element throws NullPointerException.
    return List.copyOf($this);
  }
  
  public static final <T> void replaceAll(List<T> $this, final java.util.function.UnaryOperator<T> transformer) {
    // null checks
    $this.getClass();
    // Calling getClass makes a null list or transformer throw before any element is changed.
    transformer.getClass();
    ListIterator<T> iterator = $this.listIterator();
    while (iterator.hasNext()) {
      T t = iterator.next();
      // set replaces the element that next just returned, so the size never changes and each
      // element is transformed exactly once, in order.
      iterator.set(transformer.apply(t));
    }
  }
}

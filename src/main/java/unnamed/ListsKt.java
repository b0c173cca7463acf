package unnamed;

import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.ListIterator;

public final class ListsKt {
  public static final <T> mlb<T> asMutableList(List<T> $this) {
    return qlb.J($this);
  }
  
  /**
   * Every call returns the one shared re5.g.b instance, cast unchecked to the caller's element
   * type.
   */
  public static final <T> List<T> emptyList() {
    return (List<T>) re5.g.b;
  }
  
  /**
   * One or two elements use re5.e; three or more use re5.g.
   */
  public static final <T> List<T> listOf(T element) {
    return new re5.e<>(element);
  }
  
  public static final <T> List<T> listOf(T e1, T e2) {
    return new re5.e<>(e1, e2);
  }
  
  public static final <T> List<T> listOf(T e1, T e2, T e3) {
    return new re5.g<>(e1, e2, e3);
  }
  
  public static final <T> List<T> listOf(T e1, T e2, T e3, T e4) {
    return new re5.g<>(e1, e2, e3, e4);
  }
  
  public static final <T> List<T> listOf(T e1, T e2, T e3, T e4, T e5) {
    return new re5.g<>(e1, e2, e3, e4, e5);
  }
  
  public static final <T> List<T> listOf(T e1, T e2, T e3, T e4, T e5, T e6) {
    return new re5.g<>(e1, e2, e3, e4, e5, e6);
  }
  
  public static final <T> List<T> listOf(T e1, T e2, T e3, T e4, T e5, T e6, T e7) {
    return new re5.g<>(e1, e2, e3, e4, e5, e6, e7);
  }
  
  public static final <T> List<T> listOf(T e1, T e2, T e3, T e4, T e5, T e6, T e7, T e8) {
    return new re5.g<>(e1, e2, e3, e4, e5, e6, e7, e8);
  }
  
  public static final <T> List<T> listOf(T e1, T e2, T e3, T e4, T e5, T e6, T e7, T e8, T e9) {
    return new re5.g<>(e1, e2, e3, e4, e5, e6, e7, e8, e9);
  }
  
  public static final <T> List<T> listOf(T e1, T e2, T e3, T e4, T e5, T e6, T e7, T e8, T e9, T e10) {
    return new re5.g<>(e1, e2, e3, e4, e5, e6, e7, e8, e9, e10);
  }
  
  /**
   * Picks the same type by count as the fixed-arity overloads: 0 gives the shared empty list, 1 or
   * 2 give re5.e, and more pass the array itself to re5.g.
   */
  public static final <T> List<T> listOf(T... elements) {
    int length = elements.length;
    if (length != 0) {
      if (length != 1) {
        if (length != 2) {
          return new re5.g<>(elements);
        }
        return new re5.e<>(elements[0], elements[1]);
      }
      return new re5.e<>(elements[0]);
    }
    return (List<T>) re5.g.b;
  }
  
  public static final <T> void sortList(final List<T> $this$sortList, final Comparator<? super T> comparator) {
    // Sorts in place. A null comparator makes Collections.sort use natural ordering.
    Collections.sort($this$sortList, comparator);
  }
  
  public static final <T> List<T> unmodifiableList(Collection<? extends T> $this) {
    return re5.c($this);
  }
  
  public static final <T> void replaceAll(List<T> $this, final ypc<T> transformer) {
    // null checks
    $this.getClass();
    // These getClass calls throw NullPointerException for a null list or transformer before any
    // element is touched.
    transformer.getClass();
    // Replaces elements in place through ListIterator.set, so the list must support set.
    ListIterator<T> iterator = $this.listIterator();
    while (iterator.hasNext()) {
      T t = iterator.next();
      iterator.set(transformer.apply(t));
    }
  }
}

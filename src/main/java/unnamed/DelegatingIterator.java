/*
 * Base for iterators whose hasNext, next and remove all go to the iterator that a subclass returns
 * from delegate(). delegate() is called again for each operation, and no state is kept here.
 */
package unnamed;

import com.google.common.annotations.GwtCompatible;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.google.common.collect.ForwardingObject;
import java.util.Iterator;

/**
 * An iterator that forwards every call to the iterator returned by {@link #delegate()}.
 */
@GwtCompatible
@ElementTypesAreNonnullByDefault
public abstract class DelegatingIterator<T> extends ForwardingObject implements Iterator<T> {

  public DelegatingIterator() {
    super();
  }

  @Override
  public boolean hasNext() {
    return delegate().hasNext();
  }

  @Override
  @ParametricNullness
  @CanIgnoreReturnValue
  public T next() {
    return delegate().next();
  }

  @Override
  public void remove() {
    delegate().remove();
  }

  @Override
  public abstract Iterator<T> delegate();

  /**
   * Does the same as the no-argument constructor; the int is ignored.
   */
  public DelegatingIterator(int unused) {
    super();
  }
}

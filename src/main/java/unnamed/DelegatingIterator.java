package unnamed;

import java.util.Iterator;

/**
 * An iterator that forwards every call to the iterator returned by {@link #delegate()}.
 */
@CompatibleType
@NonNullElementsByDefault
public abstract class DelegatingIterator<T> extends DelegatingObject implements Iterator<T> {

  /**
   * delegate() is called on every method, so it must keep returning the same iterator or iteration
   * state is lost.
   */
  public DelegatingIterator() {
    super(0);
  }

  @Override
  public boolean hasNext() {
    return delegate().hasNext();
  }

  @Override
  @ParametricNullable
  @IgnorableResult
  public T next() {
    return delegate().next();
  }

  @Override
  public void remove() {
    // Removal is forwarded too, so it succeeds or throws exactly as the delegate does.
    delegate().remove();
  }

  @Override
  public abstract Iterator<T> delegate();

  /**
   * The int argument is ignored.
   */
  public DelegatingIterator(int unused) {
    super(0);
  }
}

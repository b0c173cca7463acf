/*
 * Iterator over exactly one value, which may be null: next returns it once and then stores the
 * UNSET_VALUE sentinel, so hasNext turns false and any further next throws NoSuchElementException.
 */
package unnamed;

import java.util.NoSuchElementException;

public final class SingleValueIterator extends ReadOnlyIterator {
    public static final Object UNSET_VALUE = new Object();
    public Object value;

    public SingleValueIterator(Object value) {
      super(0);
      this.value = value;
    }

    @Override
    public final boolean hasNext() {
      return this.value != UNSET_VALUE;
    }

    @Override
    public final Object next() {
      Object result = this.value;
      if (result == UNSET_VALUE) {
        throw new NoSuchElementException();
      } else {
        this.value = UNSET_VALUE;
        return result;
      }
    }
  }

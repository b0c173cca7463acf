/*
 * Iterator base whose remove always throws UnsupportedOperationException; subclasses supply
 * hasNext and next.
 */
package unnamed;

import java.util.Iterator;

public abstract class ReadOnlyIterator implements Iterator {
   public ReadOnlyIterator() {
   }

   @Override
   @Deprecated
   public final void remove() {
      throw new UnsupportedOperationException();
   }

   public ReadOnlyIterator(int ignored) {
   }
}

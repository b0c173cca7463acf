/*
 * Iterator behind TransformingSequence: it takes its source iterator from the owner once, at
 * construction, and delegates hasNext to it. next passes each source element through the owner's
 * transformer, once per call. remove always throws UnsupportedOperationException.
 */
package unnamed;

import java.util.Iterator;
import org.jetbrains.annotations.NotNull;

public final class TransformingIterator2 implements Iterator, kotlin.jvm.internal.markers.KMappedMarker {
   public final TransformingSequence owner;
   @NotNull
   public final Iterator sourceIterator;

   @NotNull
   public final Iterator getSourceIterator() {
      return this.sourceIterator;
   }

   public TransformingIterator2(TransformingSequence owner) {
      this.owner = owner;
      this.sourceIterator = owner.sequence.iterator();
   }

   @Override
   public boolean hasNext() {
      return this.sourceIterator.hasNext();
   }

   @Override
   public Object next() {
      return (this.owner.transformer).invoke(this.sourceIterator.next());
   }

   @Override
   public void remove() {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }
}

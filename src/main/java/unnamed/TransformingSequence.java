/*
 * Lazy mapping view over an ElementSource: nothing is transformed until iteration. Each iterator
 * call creates a fresh TransformingIterator2 over a new iterator of the source, so the sequence
 * can be walked again whenever the source allows it.
 */
package unnamed;

import java.util.Iterator;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class TransformingSequence<T, R> implements ElementSource<R> {
   @NotNull
   public final ElementSource<T> sequence;
   @NotNull
   public final Function1<T, R> transformer;

   public TransformingSequence(@NotNull ElementSource<? extends T> sequence, @NotNull Function1<? super T, ? extends R> transformer) {
      Intrinsics.checkNotNullParameter(sequence, "sequence");
      Intrinsics.checkNotNullParameter(transformer, "transformer");
      this.sequence = (ElementSource<T>)sequence;
      this.transformer = (Function1<T, R>)transformer;
   }

   public static final ElementSource getSequence(TransformingSequence transformingSequence) {
      return transformingSequence.sequence;
   }

   public static final Function1 getTransformer(TransformingSequence transformingSequence) {
      return transformingSequence.transformer;
   }

   /**
    * flatMap does not wrap this sequence; it hands the original source, this transformer and the
    * given iterator function to FlatMapSequence.
    */
   @NotNull
   public final <E> ElementSource<E> flatMap(@NotNull Function1<? super R, ? extends Iterator<? extends E>> iterator) {
      Intrinsics.checkNotNullParameter(iterator, "iterator");
      return new FlatMapSequence<>(this.sequence, this.transformer, iterator);
   }

   @Override
   @NotNull
   public Iterator<R> iterator() {
      return new TransformingIterator2(this);
   }
}

package unnamed;

import java.util.Iterator;
import org.jetbrains.annotations.NotNull;

/**
 * Lazy mapping: elements are transformed only while being iterated. Each iterator call starts a
 * fresh pass over the source, so the transformer runs again.
 */
public final class TransformingSequence<T, R> implements ElementSource<R> {
   @NotNull
   public final ElementSource<T> sequence;
   @NotNull
   public final Mapper<T, R> transformer;

   public TransformingSequence(@NotNull ElementSource<? extends T> sequence, @NotNull Mapper<? super T, ? extends R> transformer) {
      ParameterChecks.checkNotNullParameter(sequence, "sequence");
      ParameterChecks.checkNotNullParameter(transformer, "transformer");
      // These casts hold because the source only yields values and the mapper only receives them.
      this.sequence = (ElementSource<T>)sequence;
      this.transformer = (Mapper<T, R>)transformer;
   }

   public static final ElementSource getSequence(TransformingSequence transformingSequence) {
      return transformingSequence.sequence;
   }

   public static final Mapper getTransformer(TransformingSequence transformingSequence) {
      return transformingSequence.transformer;
   }

   @NotNull
   public final <E> ElementSource<E> flatMap(@NotNull Mapper<? super R, ? extends Iterator<? extends E>> iterator) {
      ParameterChecks.checkNotNullParameter(iterator, "iterator");
      // Builds on the underlying source and transformer directly rather than wrapping this
      // sequence.
      return new FlatMapSequence<>(this.sequence, this.transformer, iterator);
   }

   @Override
   @NotNull
   public Iterator<R> iterator() {
      return new TransformingIterator2(this);
   }
}

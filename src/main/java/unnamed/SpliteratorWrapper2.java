/*
 * Adapts a java.util.Spliterator to ElementSink by passing each call through to the wrapped
 * spliterator. Consumers given to tryAdvance and forEachRemaining are wrapped in ConsumerWrapper
 * before they reach the delegate, and trySplit wraps the split-off part in a new wrapper so the
 * result is still an ElementSink. The getClass calls act as null checks that fail fast with
 * NullPointerException.
 */
package unnamed;

import org.codehaus.mojo.animal_sniffer.IgnoreJRERequirement;

import java.util.Comparator;
import java.util.Spliterator;
import java.util.function.Consumer;

@IgnoreJRERequirement
public final class SpliteratorWrapper2<T> implements ElementSink<T> {
    public final Spliterator<T> delegate;

    public SpliteratorWrapper2(Spliterator<T> spliterator) {
        spliterator.getClass();
        this.delegate = spliterator;
    }

    @Override
    public void forEachRemaining(java.util.function.Consumer<? super T> consumer) {
        this.delegate.forEachRemaining(new ConsumerWrapper<>(consumer));
    }

    @Override
    public boolean tryAdvance(java.util.function.Consumer<? super T> consumer) {
        return this.delegate.tryAdvance(new ConsumerWrapper<>(consumer));
    }

    @Override
    public int characteristics() {
        return this.delegate.characteristics();
    }

    @Override
    public long estimateSize() {
        return this.delegate.estimateSize();
    }

    @Override
    public Comparator<? super T> getComparator() {
        return this.delegate.getComparator();
    }

    @Override
    public long getExactSizeIfKnown() {
        return this.delegate.getExactSizeIfKnown();
    }

    @Override
    public boolean hasCharacteristics(int i) {
        return this.delegate.hasCharacteristics(i);
    }

    /**
     * Null from the delegate means it cannot split, and is returned as null rather than wrapped.
     */
    @Override
    public ElementSink<T> trySplit() {
        Spliterator<T> trySplit = this.delegate.trySplit();
        if (trySplit == null) {
            return null;
        }
        return new SpliteratorWrapper2<>(trySplit);
    }

    /**
     * Consumer whose accept forwards each element to the wrapped consumer unchanged.
     */
    public static final class ConsumerWrapper<T> implements Consumer<T> {
        public final java.util.function.Consumer<T> consumer;

        public ConsumerWrapper(java.util.function.Consumer<T> consumer) {
            consumer.getClass();
            this.consumer = consumer;
        }

        @Override
        public void accept(T t) {
            this.consumer.accept(t);
        }

        /**
         * The given consumer is wrapped in an anonymous consumer and combined with this one
         * through ConsumerUtils.consumerCombiner; the combined result is wrapped again so it stays
         * a ConsumerWrapper.
         */
        @Override
        @IgnoreJRERequirement
        public Consumer<T> andThen(final Consumer<? super T> consumer) {
            consumer.getClass();
            return new ConsumerWrapper<>(ConsumerUtils.consumerCombiner(this.consumer, new java.util.function.Consumer<T>() {
                @Override
                public void accept(T t) {
                    consumer.accept(t);
                }
            }));
        }
    }
}

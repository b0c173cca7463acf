/*
 * Object-stream contract modelled on java.util.stream.Stream. Its mapping and collecting
 * operations take the program's own functional types (Transformer3, Scorer, IndexMapper,
 * StreamCollector), while predicates, consumers and operators come from java.util.function.
 * Intermediate operations return an ObjectStream, and terminal ones return values, Optionals or
 * nothing. The nested Sink accepts elements one at a time and hands back a stream.
 */
package unnamed;

import java.util.function.Supplier;
import java.util.function.BiFunction;
import java.util.function.ToIntFunction;
import java.util.function.ToLongFunction;
import java.util.stream.DoubleStream;
import java.util.stream.LongStream;

import java.util.Comparator;

public interface ObjectStream<T> extends ObjectStreamBase<T, ObjectStream<T>>
{
    ObjectStream<T> filter(final java.util.function.Predicate<? super T> dependency);
    
    <R> ObjectStream<R> map(final Transformer3<? super T, ? extends R> transformer3);
    
    /**
     * The primitive mappings pair as declared: mapToInt takes a Scorer and yields a DoubleStream,
     * mapToDouble yields this package's IntStream, and the flatMap variants follow the same
     * pairing.
     */
    DoubleStream mapToInt(final Scorer<? super T> scorer);
    
    LongStream mapToLong(final ToLongFunction<? super T> toLongFunction);
    
    IntStream mapToDouble(final ToIntFunction<? super T> progressSink);
    
    <R> ObjectStream<R> flatMap(final Transformer3<? super T, ? extends ObjectStream<? extends R>> transformer3);
    
    DoubleStream flatMapToInt(final Transformer3<? super T, ? extends DoubleStream> transformer3);
    
    LongStream flatMapToLong(final Transformer3<? super T, ? extends LongStream> transformer3);
    
    IntStream flatMapToDouble(final Transformer3<? super T, ? extends IntStream> transformer3);
    
    ObjectStream<T> distinct();
    
    ObjectStream<T> sorted(final Comparator<? super T> p0);
    
    ObjectStream<T> peek(final java.util.function.Consumer<? super T> p0);
    
    ObjectStream<T> limit(final long p0);
    
    ObjectStream<T> skip(final long p0);
    
    void forEach(final java.util.function.Consumer<? super T> p0);
    
    void forEachOrdered(final java.util.function.Consumer<? super T> p0);
    
    Object[] toArray();
    
     <A> A[] toArray2(final IndexMapper<A[]> p0);
    
    /**
     * There are three reductions: one with an identity value, one without it that returns an
     * Optional, and one with an identity, an accumulator and a combiner for a different result
     * type U.
     */
    T reduceWithIdentity(final T p0, final java.util.function.BinaryOperator<T> p1);
    
    java.util.Optional<T> reduceOptional(final java.util.function.BinaryOperator<T> p0);
    
     <U> U reduceWithCombiner(final U p0, final BiFunction<U, ? super T, U> p1, final java.util.function.BinaryOperator<U> p2);
    
     <R> R collect(final Supplier<R> valueHolder5, final java.util.function.BiConsumer<R, ? super T> biConsumer2, final java.util.function.BiConsumer<R, R> biConsumer3);
    
     <R, A> R collectWith(final StreamCollector<? super T, A, R> streamCollector);
    
    java.util.Optional<T> min(final Comparator<? super T> p0);
    
    java.util.Optional<T> max(final Comparator<? super T> p0);
    
    long count();
    
    boolean anyMatch(final java.util.function.Predicate<? super T> p0);
    
    boolean allMatch(final java.util.function.Predicate<? super T> p0);
    
    boolean noneMatch(final java.util.function.Predicate<? super T> p0);
    
    java.util.Optional<T> findFirst();
    
    java.util.Optional<T> findAny();
    
    ObjectStream<T> takeWhile(final java.util.function.Predicate<? super T> p0);
    
    ObjectStream<T> dropWhile(final java.util.function.Predicate<? super T> p0);
    
    ObjectStream<T> sequential();
    
    /**
     * Sink extends Consumer with add, which returns a Sink, and with stream, which returns an
     * ObjectStream.
     */
    public interface Sink<T> extends java.util.function.Consumer<T>
    {
        @Override
        void accept(final T p0);
        
        Sink<T> add(final T p0);

        ObjectStream<T> stream();
    }
}

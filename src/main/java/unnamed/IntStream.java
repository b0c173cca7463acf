/*
 * Declares an int-specialized stream in the shape of java.util.stream.IntStream, built on
 * ObjectStreamBase with Integer elements. Boxing and object mapping lead to ObjectStream, and
 * splitting yields ElementSink.IntSplitter, so values pass between this type and the object stream
 * type of the same family.
 */
package unnamed;

import java.util.*;
import java.util.function.*;
import java.util.stream.DoubleStream;
import java.util.stream.LongStream;

public interface IntStream extends ObjectStreamBase<java.lang.Integer, IntStream> {

    LongStream asLongStream();
    void forEach(IntConsumer consumer);
    IntStream filter(IntPredicate predicate);
    IntStream takeWhile(IntPredicate predicate);
    LongStream mapToLong(IntToLongFunction mapper);
    DoubleStream mapToDouble(IntToDoubleFunction mapper);
    boolean anyMatch(IntPredicate predicate);
    <R> R collect(Supplier<R> supplier, ObjIntConsumer<R> accumulator, BiConsumer<R, R> combiner);
    IntStream dropWhile(IntPredicate predicate);
    IntStream peek(IntConsumer consumer);
    IntStream map(IntUnaryOperator mapper);
    int sum();

    OptionalInt findAny();

    long count();

    IntStream distinct();
    OptionalInt findFirst();
    IntStream sorted();

    IntStream parallel();

    IntStream limit(long maxSize);

    IntStream sequential();

    PrimitiveIterator.OfInt iterator();

    ObjectStream<java.lang.Integer> boxed();

    IntSummaryStatistics summaryStatistics();

    OptionalDouble average();

    DoubleStream asDoubleStream();

    OptionalInt max();

    OptionalInt min();

    IntStream flatMap(IntFunction<? extends IntStream> mapper);

    <U> ObjectStream<U> mapToObj(IntFunction<? extends U> mapper);

    boolean allMatch(IntPredicate predicate);

    IntStream skip(long n);

    ElementSink.IntSplitter spliterator();

    boolean noneMatch(IntPredicate predicate);

    int[] toArray();

    /**
     * Takes an identity and returns a plain int, whereas reduce below takes no identity and
     * returns an OptionalInt.
     */
    int reduceWithIdentity(int identity, IntBinaryOperator op);

    OptionalInt reduce(IntBinaryOperator op);

    void forEachOrdered(IntConsumer consumer);

    /**
     * Extends IntConsumer, so accept(int) lets the builder go wherever an IntConsumer is expected.
     * add returns the builder for chaining, and build produces the stream.
     */
    interface IntStreamBuilder extends IntConsumer {

        @Override
        void accept(int value);

        IntStream build();

        IntStreamBuilder add(int t);
    }
}

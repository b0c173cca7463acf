/*
 * Declares a contract for traversing and splitting a sequence of elements, with the same method
 * names as java.util.Spliterator. Elements are pushed to a consumer one at a time by tryAdvance or
 * all at once by forEachRemaining, and trySplit hands off part of the rest. Nested interfaces add
 * primitive variants for int, long and double.
 */
package unnamed;

import java.util.Comparator;

public interface ElementSink<T> {
    void forEachRemaining(java.util.function.Consumer<? super T> action);

    boolean tryAdvance(java.util.function.Consumer<? super T> action);

    int characteristics();

    long estimateSize();

    Comparator<? super T> getComparator();

    long getExactSizeIfKnown();

    boolean hasCharacteristics(int v);

    ElementSink<T> trySplit();

    /**
     * The self-referencing T_SPLITR parameter lets each primitive variant's trySplit return its
     * own specialised type.
     */
    interface PrimitiveSplitter<T, T_CONS, T_SPLITR extends PrimitiveSplitter<T, T_CONS, T_SPLITR>>
            extends ElementSink<T> {
        boolean tryAdvancePrimitive(T_CONS action);

        void forEachRemainingPrimitive(T_CONS action);

        T_SPLITR trySplit();
    }

    /**
     * The int variant uses the standard IntConsumer, while the long and double variants use
     * LongListener and DoubleListener.
     */
    interface IntSplitter extends PrimitiveSplitter<Integer, java.util.function.IntConsumer, IntSplitter> {
        @Override
        void forEachRemaining(java.util.function.Consumer<? super Integer> action);

        @Override
        boolean tryAdvance(java.util.function.Consumer<? super Integer> action);

        boolean tryAdvanceInt(java.util.function.IntConsumer action);

        IntSplitter trySplit();

        void forEachRemainingInt(java.util.function.IntConsumer action);
    }

    interface LongSplitter extends PrimitiveSplitter<Long, LongListener, LongSplitter> {
        @Override
        void forEachRemaining(java.util.function.Consumer<? super Long> action);

        @Override
        boolean tryAdvance(java.util.function.Consumer<? super Long> action);

        boolean tryAdvanceLong(LongListener action);

        LongSplitter trySplit();

        void forEachRemainingLong(LongListener action);
    }

    interface DoubleSplitter extends PrimitiveSplitter<Double, DoubleListener, DoubleSplitter> {
        @Override
        void forEachRemaining(java.util.function.Consumer<? super Double> action);

        @Override
        boolean tryAdvance(java.util.function.Consumer<? super Double> action);

        boolean tryAdvanceDouble(DoubleListener action);

        DoubleSplitter trySplit();

        void forEachRemainingDouble(DoubleListener action);
    }

    /**
     * Characteristic bit flags with the same values as java.util.Spliterator's, each a distinct
     * power of two, combined by OR, so SIZED|SUBSIZED is 16448.
     */
    int DISTINCT = 1;
    int SORTED = 4;
    int SIZED = 64;
    int NONNULL = 256;
    int IMMUTABLE = 1024;
    int CONCURRENT = 4096;
    int SUBSIZED = 16384;
    int ORDERED = 16;
}

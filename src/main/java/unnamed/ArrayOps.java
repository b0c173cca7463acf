package unnamed;

import java.util.Collection;
import java.util.IntSummaryStatistics;
import java.util.List;
import java.util.Map;
import java.util.StringJoiner;
import java.util.concurrent.ConcurrentMap;
import java.util.function.BiConsumer;
import java.util.function.BinaryOperator;
import java.util.function.ToIntFunction;

/**
 * The bodies of the stream collectors' lambdas that the tree's small adapter classes
 * (ArrayCombiner, CollectionMerger, DoubleArrayMerger ...) call: reducing boxes (Object[1]),
 * compensated double sums (double[3] for summing, double[4] for averaging), map merging,
 * mapping and grouping steps.
 */
public final class ArrayOps {
    private ArrayOps() {
    }

    /** reducing's combiner: the left box takes op(left, right). */
    public static void combineInto(BinaryOperator combiner, Object[] left, Object[] right) {
        left[0] = combiner.apply(left[0], right[0]);
    }

    /** reducing's accumulator: the box takes op(box, value). */
    public static void reduce(BinaryOperator op, Object[] box, Object value) {
        box[0] = op.apply(box[0], value);
    }

    /** reducing's finisher: the value in the box. */
    public static Object toList(Object[] box) {
        return box[0];
    }

    /** summarizingInt's accumulator. */
    public static void forward(ToIntFunction mapper, IntSummaryStatistics stats, Object value) {
        stats.accept(mapper.applyAsInt(value));
    }

    /** toCollection's combiner. */
    public static void addAll(Collection target, Collection source) {
        target.addAll(source);
    }

    /**
     * summingDouble's (double[3]: sum, compensation, simple sum) and averagingDouble's
     * (double[4]: sum, compensation, count, simple sum) accumulator.
     */
    public static void applyTo(Scorer mapper, double[] a, Object value) {
        double val = mapper.score(value);
        sumWithCompensation(a, val);
        if (a.length > 3) {
            a[2]++;
            a[3] += val;
        } else {
            a[2] += val;
        }
    }

    /** The combiner of the same two boxes: the left one takes the right one's sums. */
    public static void mergeArrays(double[] a, double[] b) {
        sumWithCompensation(a, b[0]);
        sumWithCompensation(a, -b[1]);
        for (int i = 2; i < a.length; i++) {
            a[i] += b[i];
        }
    }

    private static void sumWithCompensation(double[] sum, double value) {
        double tmp = value - sum[1];
        double high = sum[0];
        double next = high + tmp;
        sum[1] = (next - high) - tmp;
        sum[0] = next;
    }

    /** summingInt's finisher. */
    public static Object convertIntArray(int[] box) {
        return Integer.valueOf(box[0]);
    }

    /** toUnmodifiableList's finisher. */
    public static Object toArray(List list) {
        return List.of(list.toArray());
    }

    /** The map merger of toConcurrentMap: right's entries merge into left. */
    public static void mergeMaps(BinaryOperator mergeFunction, ConcurrentMap left, ConcurrentMap right) {
        mergeInto(mergeFunction, left, right);
    }

    /** The map merger of toMap/groupingBy: right's entries merge into left. */
    public static void mergeInto(BinaryOperator mergeFunction, Map left, Map right) {
        for (Object o : right.entrySet()) {
            Map.Entry entry = (Map.Entry) o;
            left.merge(entry.getKey(), entry.getValue(), mergeFunction);
        }
    }

    /** mapping's accumulator: the downstream accumulator takes the mapped value. */
    public static void dispatch(Transformer3 mapper, BiConsumer accumulator, Object container, Object value) {
        accumulator.accept(container, mapper.apply(value));
    }

    /** joining's combiner. */
    public static void append(StringBuilder left, StringBuilder right) {
        left.append((CharSequence) right);
    }

    /** joining(delimiter, prefix, suffix)'s supplier. */
    public static StringJoiner of(CharSequence delimiter, CharSequence prefix, CharSequence suffix) {
        return new StringJoiner(delimiter, prefix, suffix);
    }

    /** groupingBy's finisher step: each group's value through the downstream finisher. */
    public static Object applyTransform(Transformer3 finisher, Object key, Object value) {
        return finisher.apply(value);
    }

    /** filtering's accumulator: the value goes on to the downstream only when the predicate takes it. */
    public static void dispatch(java.util.function.Predicate predicate, BiConsumer accumulator, Object container, Object value) {
        if (predicate.test(value)) {
            accumulator.accept(container, value);
        }
    }

    /**
     * teeing's supplier: one box with a fresh container of each downstream collector, made in
     * order (first, then second), beside the steps that fill, merge and finish them.
     */
    public static Object provide(java.util.function.Supplier firstSupplier, java.util.function.Supplier secondSupplier,
            BiConsumer firstAccumulator, BiConsumer secondAccumulator, BinaryOperator firstCombiner,
            BinaryOperator secondCombiner, Transformer3 firstFinisher, Transformer3 secondFinisher,
            java.util.function.BiFunction merger) {
        return new TeeingBox(firstSupplier.get(), secondSupplier.get(), firstAccumulator, secondAccumulator,
                firstCombiner, secondCombiner, firstFinisher, secondFinisher, merger);
    }

    /** teeing's box: the two downstream containers and the steps that work on them. */
    public static final class TeeingBox {
        public Object left;
        public Object right;
        public final BiConsumer firstAccumulator;
        public final BiConsumer secondAccumulator;
        public final BinaryOperator firstCombiner;
        public final BinaryOperator secondCombiner;
        public final Transformer3 firstFinisher;
        public final Transformer3 secondFinisher;
        public final java.util.function.BiFunction merger;

        TeeingBox(Object left, Object right, BiConsumer firstAccumulator, BiConsumer secondAccumulator,
                BinaryOperator firstCombiner, BinaryOperator secondCombiner, Transformer3 firstFinisher,
                Transformer3 secondFinisher, java.util.function.BiFunction merger) {
            this.left = left;
            this.right = right;
            this.firstAccumulator = firstAccumulator;
            this.secondAccumulator = secondAccumulator;
            this.firstCombiner = firstCombiner;
            this.secondCombiner = secondCombiner;
            this.firstFinisher = firstFinisher;
            this.secondFinisher = secondFinisher;
            this.merger = merger;
        }
    }
}

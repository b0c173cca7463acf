package unnamed;

import java.util.Objects;

/**
 * Static factory utilities for int streams.
 */
public final class StreamFactories {

    /**
     * Creates a builder for an int stream.
     */
    public static ak5.a builder() {
        return new esb.f(0, 0);
    }

    /**
     * Creates a sequential ordered stream starting at {@code seed} where successive elements
     * are produced by {@code next}, ending at the first element rejected by {@code hasNext}.
     */
    public static ak5 iterateWhile(int seed, mj5 hasNext, gk5 next) {
        Objects.requireNonNull(next);
        Objects.requireNonNull(hasNext);
        // The element size is not known in advance for this source.
        qlb.h spliterator = new qlb.h(Long.MAX_VALUE, 1296) {
            public int current;
            public boolean started;
            public boolean finished;

            @Override
            public boolean j(Object o) {
                return f((ri5) o);
            }

            @Override
            public boolean f(ri5 action) {
                Objects.requireNonNull(action);
                // Once finished, the stream stays empty and hasNext is not called again.
                if (finished) {
                    return false;
                }
                int t;
                // The seed is emitted without calling next. After that, next is applied to the
                // last accepted value.
                if (started) {
                    t = next.a(current);
                } else {
                    t = seed;
                    started = true;
                }
                // The first rejected element is not emitted and ends the stream. For example, seed
                // 1, next doubling and hasNext below 10 give 1, 2, 4, 8.
                if (!hasNext.a(t)) {
                    finished = true;
                    return false;
                }
                current = t;
                action.accept(t);
                return true;
            }

            @Override
            public void A(Object o) {
                t((ri5) o);
            }

            @Override
            public void t(ri5 action) {
                Objects.requireNonNull(action);
                // Marks the stream finished first so no later call emits again. Bulk traversal
                // continues from where single steps stopped.
                if (!finished) {
                    finished = true;
                    int t = started ? next.a(current) : seed;
                    while (hasNext.a(t)) {
                        action.accept(t);
                        t = next.a(t);
                    }
                }
            }
        };
        return new kj5.k<>(spliterator, jqb.n(spliterator), false, 0);
    }

    /**
     * Returns an infinite sequential ordered stream of {@code seed}, {@code next(seed)},
     * {@code next(next(seed))}, etc.
     */
    public static ak5 iterate(int seed, final gk5 next) {
        Objects.requireNonNull(next);
        qlb.h spliterator = new qlb.h(Long.MAX_VALUE, 1296) {
            public int prev;
            public boolean started;

            // Always reports an element, so this stream never ends on its own.
            @Override
            public boolean j(Object o) {
                f((ri5) o);
                return true;
            }

            @Override
            public boolean f(ri5 action) {
                Objects.requireNonNull(action);
                int t;
                if (started) {
                    t = next.a(prev);
                } else {
                    t = seed;
                    started = true;
                }
                prev = t;
                action.accept(t);
                return true;
            }
        };
        return new kj5.k<>(spliterator, jqb.n(spliterator), false, 0);
    }

    public static ak5 ofSized(int expectedSize) {
        esb.f spliterator = new esb.f(expectedSize);
        return new kj5.k<>(spliterator, jqb.n(spliterator), false, 0);
    }

    /**
     * Returns a sequential ordered stream whose elements are the specified values.
     *
     * @param values the elements of the new stream
     * @return the new stream
     */
    public static ak5 of(int... values) {
        // A null array throws when its length is read.
        return ro5.Y(values, 0, values.length);
    }

    /**
     * Returns a stream from {@code startInclusive} (inclusive) to {@code endExclusive} (exclusive)
     * by an incremental step of {@code 1}.
     */
    public static ak5 range(int startInclusive, int endExclusive) {
        // An empty or reversed range gives an empty stream. For example, range(5, 5) is empty
        // while rangeClosed(5, 5) yields 5.
        if (startInclusive >= endExclusive) {
            return empty();
        }
        esb.h spliterator = new esb.h(startInclusive, endExclusive, 0);
        return new kj5.k<>(spliterator, jqb.n(spliterator), false, 0);
    }

    /**
     * Returns a stream from {@code startInclusive} (inclusive) to {@code endInclusive} (inclusive)
     * by an incremental step of {@code 1}.
     */
    public static ak5 rangeClosed(int startInclusive, int endInclusive) {
        // Equal bounds are allowed here, so a single-element range is possible.
        if (startInclusive > endInclusive) {
            return empty();
        }
        esb.h spliterator = new esb.h(startInclusive, endInclusive, 1);
        return new kj5.k<>(spliterator, jqb.n(spliterator), false, 0);
    }

    /**
     * Creates a lazily concatenated stream whose elements are all the elements of the first
     * stream followed by all the elements of the second stream. The result is parallel if
     * either input is parallel, and closing it closes both inputs.
     */
    public static ak5 concat(ak5 a, ak5 b) {
        Objects.requireNonNull(a);
        Objects.requireNonNull(b);

        // Both input spliterators are taken now, when the stream is built, not on first use.
        esb.d.b split = new esb.d.b((mlb) a.spliterator(), (mlb) b.spliterator());
        // The result is parallel if either input is parallel.
        boolean isParallel = a.L() || b.L();
        kj5.k stream = new kj5.k<>(split, jqb.n(split), isParallel, 0);
        stream.U(new esb.b(a, b));
        return stream;
    }

    public static ak5 takeWhile(ak5 x, mj5 predicate) {
        Objects.requireNonNull(x);
        Objects.requireNonNull(predicate);
        uad.m.b.b_2 s = new uad.m.b.b_2(x.spliterator(), true, predicate, 0);
        // The result is parallel exactly when the source stream is.
        boolean isParallel = x.L();
        kj5.k stream = new kj5.k<>(s, jqb.n(s), isParallel, 0);
        // closing the result closes the source stream
        stream.U(new hrb(x));
        return stream;
    }

    public static ak5 dropWhile(ak5 x, mj5 predicate) {
        Objects.requireNonNull(x);
        Objects.requireNonNull(predicate);
        uad.m.b.a s = new uad.m.b.a(x.spliterator(), true, predicate, 0);
        boolean isParallel = x.L();
        kj5.k stream = new kj5.k<>(s, jqb.n(s), isParallel, 0);
        // closing the result closes the source stream
        stream.U(new hrb(x));
        return stream;
    }

    /**
     * Returns an infinite sequential unordered stream where each element is
     * generated by the provided supplier.
     */
    public static ak5 generate(dk5 s) {
        Objects.requireNonNull(s);
        // The size is given as Long.MAX_VALUE because elements never run out.
        tqb.f.b spliterator = new tqb.f.b(Long.MAX_VALUE, s);
        return new kj5.k<>(spliterator, jqb.n(spliterator), false, 0);
    }

    /**
     * Returns an empty sequential stream.
     */
    public static ak5 empty() {
        return irb.d(qlb.d(), false);
    }
}

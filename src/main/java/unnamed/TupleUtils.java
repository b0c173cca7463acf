package unnamed;

import java.util.List;

public final class TupleUtils {
    @ye8
    public static final <A, B> Pair2<A, B> pairOf(A a, B b) {
        return new Pair2<>(a, b);
    }

    @ye8
    public static final <T> List<T> pairToList(@ye8 Pair2<? extends T, ? extends T> pair) {
        bn5.p(pair, "<this>");
        return l91.L(pair.first, pair.second);
    }

    @ye8
    public static final <T> List<T> tripleToList(@ye8 Triple2<? extends T, ? extends T, ? extends T> triple) {
        bn5.p(triple, "<this>");
        return l91.L(triple.first, triple.second, triple.third);
    }
}

package unnamed;

import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class TupleUtils {
    @ye8
    public static final <A, B> Pair2<A, B> pairOf(A a, B b) {
        return new Pair2<>(a, b);
    }

    @ye8
    public static final <T> List<T> pairToList(@ye8 Pair2<? extends T, ? extends T> pair) {
        Intrinsics.checkNotNullParameter(pair, "<this>");
        return CollectionsKt.listOf(pair.first, pair.second);
    }

    @ye8
    public static final <T> List<T> tripleToList(@ye8 Triple2<? extends T, ? extends T, ? extends T> triple) {
        Intrinsics.checkNotNullParameter(triple, "<this>");
        return CollectionsKt.listOf(triple.first, triple.second, triple.third);
    }
}

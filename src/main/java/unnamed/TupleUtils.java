/*
 * Small helpers that build a Pair2, or turn a Pair2 or a Kotlin Triple into a read-only list in
 * element order.
 */
package unnamed;

import java.util.List;
import kotlin.Triple;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class TupleUtils {
    @NotNull
    public static final <A, B> Pair2<A, B> pairOf(A a, B b) {
        return new Pair2<>(a, b);
    }

    @NotNull
    public static final <T> List<T> pairToList(@NotNull Pair2<? extends T, ? extends T> pair) {
        // Rejects a null pair with Kotlin's null-check exception before its fields are read.
        Intrinsics.checkNotNullParameter(pair, "<this>");
        return CollectionsKt.listOf(pair.first, pair.second);
    }

    @NotNull
    public static final <T> List<T> tripleToList(@NotNull Triple<? extends T, ? extends T, ? extends T> triple) {
        Intrinsics.checkNotNullParameter(triple, "<this>");
        return CollectionsKt.listOf(triple.getFirst(), triple.getSecond(), triple.getThird());
    }
}

/*
 * Static helpers over Iterables: wrapping an iterator factory as an Iterable, reading a size when
 * the iterable is a Collection, concatenating nested iterables, and splitting an iterable of pairs
 * into two lists. sizeOrDefault supplies the initial capacity used by unzipPairs.
 */
package unnamed;

import kotlin.collections.CollectionsKt;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import androidx.annotation.NonNull;
import org.jetbrains.annotations.Nullable;

public class IterablesKt {
    @kotlin.internal.InlineOnly
    public static final <T> Iterable<T> iteratorAsIterable(Function0<? extends Iterator<? extends T>> iterator) {
        Intrinsics.checkNotNullParameter(iterator, "iterator");
        final class IterableWrapper implements Iterable<T>, kotlin.jvm.internal.markers.KMappedMarker {

            @Override
            @NonNull
            public Iterator<T> iterator() {
                // The factory is invoked on every iterator() call, so each loop over the wrapper
                // gets a fresh iterator.
                return (Iterator<T>) iterator.invoke();
            }
        }

        return new IterableWrapper();
    }

    @ApiVersionMarker
    public static <T> int sizeOrDefault(@NonNull Iterable<? extends T> iterable, int defaultValue) {
        Intrinsics.checkNotNullParameter(iterable, "<this>");
        // Only a Collection reports a size without being iterated; any other iterable yields
        // defaultValue.
        return iterable instanceof Collection ? ((Collection) iterable).size() : defaultValue;
    }

    @ApiVersionMarker
    @Nullable
    public static final <T> Integer sizeOrNull(@NonNull Iterable<? extends T> iterable) {
        Intrinsics.checkNotNullParameter(iterable, "<this>");
        // Returns null, rather than a default, when the size is not known in advance.
        Collection it = iterable instanceof Collection ? (Collection) iterable : null;
        if (it != null) {
            return Integer.valueOf(it.size());
        }
        return null;
    }

    @NonNull
    public static final <T> List<T> flatten(@NonNull Iterable<? extends Iterable<? extends T>> iterable) {
        Intrinsics.checkNotNullParameter(iterable, "<this>");
        List res = new ArrayList<>();
        // Elements are appended outer first, then inner in order; an empty inner iterable adds
        // nothing.
        for (Iterable element : iterable) {
            CollectionsKt.addAll(res, element);
        }
        return res;
    }

    @NonNull
    public static final <T, R> Pair2<List<T>, List<R>> unzipPairs(@NonNull Iterable<? extends Pair2<? extends T, ? extends R>> iterable) {
        Intrinsics.checkNotNullParameter(iterable, "<this>");
        // The capacity is only a hint: a Collection of 3 pairs starts both lists at 3, a
        // non-Collection starts them at 10, and the lists grow as needed.
        int size = sizeOrDefault(iterable, 10);
        ArrayList listT = new ArrayList(size);
        ArrayList listR = new ArrayList(size);
        for (Pair2<? extends T, ? extends R> pair : iterable) {
            // Both lists gain one entry per pair at the same index, so listT.get(i) and
            // listR.get(i) come from the same pair.
            listT.add(pair.first);
            listR.add(pair.second);
        }
        return new Pair2<>(listT, listR);
    }
}

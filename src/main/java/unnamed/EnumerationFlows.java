/*
 * Exposes an Enumeration as a lazy Kotlin Sequence by adapting it to an Iterator, so elements are
 * read only as the sequence is iterated.
 */
package unnamed;

import com.google.common.collect.Iterators;

import java.util.Enumeration;
import kotlin.jvm.internal.Intrinsics;

public class EnumerationFlows {
    @kotlin.internal.InlineOnly
    public static final <T> kotlin.sequences.Sequence<T> asFlow(Enumeration<T> enumeration) {
        Intrinsics.checkNotNullParameter(enumeration, "<this>");
        return kotlin.sequences.SequencesKt.asSequence(kotlin.collections.CollectionsKt.iterator(enumeration));
    }
}

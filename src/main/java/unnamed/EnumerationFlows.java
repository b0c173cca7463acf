package unnamed;

import com.google.common.collect.Iterators;

import java.util.Enumeration;
import kotlin.jvm.internal.Intrinsics;

public class EnumerationFlows extends EnumerationFlowsBase {
    /**
     * Adapts the enumeration through an iterator view into an element source.
     */
    @kotlin.internal.InlineOnly
    public static final <T> ElementSource<T> asFlow(Enumeration<T> enumeration) {
        Intrinsics.checkNotNullParameter(enumeration, "<this>");
        return ElementSources.fromIterator(Iterators.iterator(enumeration));
    }
}

/*
 * Wraps a factory of iterators so that the elements can be traversed more than once, each paired
 * with its zero-based position.
 */
package unnamed;

import java.util.Iterator;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

/**
 * Iterable over IndexedValue items; each traversal gets its own iterator from the stored factory.
 */
public final class IteratorSequence<T> implements Iterable<kotlin.collections.IndexedValue<? extends T>>, kotlin.jvm.internal.markers.KMappedMarker {
	@NotNull
	public final Function0<Iterator<T>> iteratorFactory;
	
	public IteratorSequence(@NotNull Function0<? extends Iterator<? extends T>> iteratorFactory) {
		Intrinsics.checkNotNullParameter(iteratorFactory, "iteratorFactory");
		// The unchecked cast only drops the wildcard types; the factory itself is stored and
		// nothing is copied.
		this.iteratorFactory = (Function0<Iterator<T>>) (Function0) iteratorFactory;
	}
	
	@Override
	@NotNull
	public Iterator<kotlin.collections.IndexedValue<? extends T>> iterator() {
		// A fresh IndexingIterator is built on each call; for the elements a and b it yields (0,
		// a) and then (1, b).
		return new kotlin.collections.IndexingIterator<T>(this.iteratorFactory.invoke());
	}
}

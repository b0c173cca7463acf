package unnamed;

import java.util.Iterator;

/**
 * Iterable over mg5 items; each traversal gets its own iterator from the stored factory.
 */
public final class IteratorSequence<T> implements Iterable<mg5<T>>, sv5 {
	@ye8
	public final xj4<Iterator<T>> iteratorFactory;
	
	public IteratorSequence(@ye8 xj4<? extends Iterator<? extends T>> iteratorFactory) {
		bn5.p(iteratorFactory, "iteratorFactory");
		this.iteratorFactory = (xj4<Iterator<T>>) (xj4) iteratorFactory;
	}
	
	@Override
	@ye8
	public Iterator<mg5<T>> iterator() {
		// Invokes the factory again on every call, so each traversal starts fresh.
		return new og5<>(this.iteratorFactory.invoke());
	}
}

package unnamed;

/**
 * Static helpers that move untyped items into and out of a cursor.
 */
public class ItemCollectorAdapter implements StreamSource<Integer, java.util.function.IntConsumer> {

	/**
	 * Hands the element to the cursor.
	 *
	 * @param cursor the cursor receiving the element
	 * @param item   the element, cast to {@link java.util.function.IntConsumer}
	 */
	public static void pushItem(StreamSource.Cursor2 cursor, Object item) {
		// Throws ClassCastException if item is not an java.util.function.IntConsumer.
		cursor.accept((java.util.function.IntConsumer) item);
	}

	/**
	 * Fetches the cursor's next element.
	 */
	public static Object pollItem(StreamSource.Cursor2 cursor) {
		return cursor.next();
	}
}

package unnamed;

/**
 * Static helpers that move untyped items into and out of a cursor.
 */
public class ItemCollectorAdapter implements PrimitiveCursor<Integer, java.util.function.IntConsumer> {

	/**
	 * Hands the element to the cursor.
	 *
	 * @param cursor the cursor receiving the element
	 * @param item   the element, cast to {@link java.util.function.IntConsumer}
	 */
	public static void pushItem(PrimitiveCursor.Cursor2 cursor, Object item) {
		// Throws ClassCastException if item is not a java.util.function.IntConsumer.
		cursor.accept((java.util.function.IntConsumer) item);
	}

	/**
	 * Fetches the cursor's next element.
	 */
	public static Object pollItem(PrimitiveCursor.Cursor2 cursor) {
		return cursor.next();
	}
}

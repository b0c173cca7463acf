package unnamed;

/**
 * Static helpers that only forward to the cursor.
 */
public class ItemBridge implements PrimitiveCursor<Long, LongListener> {
    /**
     * Returns the next element of the given cursor.
     *
     * @param listener The cursor to advance.
     * @return The element returned by the cursor.
     */
    public static Object nextItem(PrimitiveCursor.Cursor listener) {
        return listener.next();
    }

    /**
     * Passes the given value to the cursor as a {@link LongListener}.
     *
     * @param listener The cursor that receives the value.
     * @param val      The value, which must be a {@link LongListener}.
     */
    public static void acceptItem(PrimitiveCursor.Cursor listener, Object val) {
        // A value that is not a LongListener throws ClassCastException here.
        listener.accept((LongListener) val);
    }

}

/*
 * Two sort orders; allOrders returns a new array of both each call.
 */
package unnamed;

public enum SortOrder {
    NEWEST_FIRST,
    OLDEST_FIRST,;

    public static final SortOrder[] allOrders() {
        return new SortOrder[] {
                NEWEST_FIRST,
                OLDEST_FIRST
        };
    }
}

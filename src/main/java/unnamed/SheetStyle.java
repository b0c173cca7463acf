/*
 * Two presentation styles; all builds a fresh array of both on each call.
 */
package unnamed;

public enum SheetStyle {
    ACTIVITY,
    BOTTOM_SHEET;

    public static SheetStyle[] all() {
        return new SheetStyle[]{ACTIVITY, BOTTOM_SHEET};
    }
}

package unnamed;

/**
 * part notes-home: the arithmetic of BottomSheetHostFragment's insets: how far the keyboard pushes
 * the sheet's surface up, and whether the sheet may be dragged.
 */
public final class InsetsMath {
    private InsetsMath() {
    }

    /** The keyboard's height when the sheet keeps clear of it, else 0. */
    public static int imeBottomInset(boolean avoidIme, int imeBottom) {
        return avoidIme ? Math.max(0, imeBottom) : 0;
    }

    /**
     * The surface's bottom margin: its layout margin, the keyboard, and the top offset, by which a
     * full-height sheet reaches below the screen.
     */
    public static int surfaceBottomMargin(int baseMargin, int imeBottom, int topInset) {
        return baseMargin + imeBottom + topInset;
    }

    /** Draggable unless set otherwise. */
    public static boolean draggableOrDefault(Boolean draggable) {
        return draggable == null || draggable;
    }
}

package unnamed;

/** The bottom sheet host's inset arithmetic. */
public final class InsetsMath {
    private InsetsMath() {
    }

    /** The keyboard's height, when the sheet moves up for it. */
    public static int imeBottomInset(boolean avoidIme, int imeBottom) {
        return avoidIme ? imeBottom : 0;
    }

    /** The surface's bottom margin: its layout's own margin plus the keyboard's height. */
    public static int surfaceBottomMargin(int baseMargin, int imeBottom, int topInset) {
        return baseMargin + imeBottom;
    }

    public static boolean draggableOrDefault(Boolean draggable) {
        return draggable == null || draggable;
    }
}

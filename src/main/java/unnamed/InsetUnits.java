package unnamed;

/** The web page host's inset arithmetic (LiteWebPageFragment). */
public final class InsetUnits {
    private InsetUnits() {
    }

    /**
     * A panel's bottom padding: the keyboard's height while it shows, unless the bottom sheet
     * hosting the panel already moves up for it; else the tappable bottom inset.
     */
    public static int panelBottomPadding(boolean hostedInSheet, boolean imeVisible, int tappableBottom, int imeBottom) {
        return imeVisible && !hostedInSheet ? imeBottom : tappableBottom;
    }

    /** Device pixels as CSS pixels at the screen's density, e.g. 72 px at density 3 gives "24". */
    public static String toCssPx(int px, float density) {
        return String.valueOf(Math.round(px / density));
    }
}

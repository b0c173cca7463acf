package unnamed;

/** The environment picker's row icons, as the app's R names them. */
public final class IconR {
    private IconR() {
    }

    public static final class DrawableIds3 {
        /** The current environment's row. */
        public static final int y4 = com.obtaren.qwnote.app.R.drawable.ic_check;
        /** Every other row. */
        public static final int Q5 = com.obtaren.qwnote.app.R.drawable.radio_button_background;
    }
}

package unnamed;

import com.obtaren.qwnote.app.R;

/** The theme colours the takeover dialog reads, pointing at the app's R. */
public final class ThemeResources {
    private ThemeResources() {
    }

    public static final class Ids {
        public static int dialog_background = R.color.dialog_background;
        public static int text_emphasis = R.color.text_emphasis;
        public static int link_text = R.color.link_text;
    }
}

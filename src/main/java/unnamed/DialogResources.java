package unnamed;

import com.obtaren.qwnote.app.R;

/** The dialog list styles' resources (ThemeStyleProvider; group names as the code spells them). */
public final class DialogResources {
    public static final class style {
        public static final int boldTitle = R.style.UiDialogBoldTitle;
    }

    public static final class dimen {
        public static final int titleSize = R.dimen.ui_dialog_title_size;
    }
}

package unnamed;

import com.obtaren.qwnote.app.R;

/**
 * The UI kit's resource table as BottomSheetFragment reads it: each field holds the id that aapt
 * gives the resource in the app's R (part shell).
 */
public final class UiR {
    private UiR() {
    }

    public static final class layout {
        public static final int bottom_sheet_list = R.layout.ui_bottom_sheet_list;
    }

    public static final class id {
        public static final int list_view = R.id.list_view;
        public static final int cancel_view = R.id.cancel_view;
        public static final int sheet_panel = R.id.sheet_panel;
        public static final int panel_divider = R.id.panel_divider;
    }

    public static final class dimen {
        public static final int bottom_sheet_header_height = R.dimen.ui_bottom_sheet_header_height;
        public static final int bottom_sheet_footer_height = R.dimen.ui_bottom_sheet_footer_height;
    }

    public static final class color {
        public static final int panel_background = R.color.ui_bottom_sheet_panel_background;
    }
}

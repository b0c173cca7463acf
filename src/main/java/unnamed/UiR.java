package unnamed;

import com.obtaren.qwnote.app.R;

/**
 * The UI kit's resource table as BottomSheetFragment reads it: each field holds the id that aapt
 * gives the resource in the app's R.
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

    // DisplayIconProvider's toolbar icons and sizes; the code names no art, so the
    // app's placeholders of the same meaning (search and add: the generic item icon)
    public static final class ResourceIds {
        public static final int J4 = R.drawable.ic_minutes_slide_tag_more;
        public static final int h6 = R.drawable.ic_minutes_slide_tag_more;
        public static final int J1 = R.drawable.item_icon;
        public static final int h5 = R.drawable.item_icon;
        public static final int g5 = R.drawable.item_icon;
        public static final int k5 = R.drawable.ic_share;
        public static final int t3 = R.drawable.ic_close;
        public static final int o4 = R.drawable.ic_audio_memo_edit;
    }

    public static final class ResourceIds2 {
        public static final int T2 = R.dimen.ui_list_item_icon_size;
        public static final int B2 = R.dimen.ui_list_item_icon_size;
    }
}

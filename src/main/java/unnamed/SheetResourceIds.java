package unnamed;

import com.obtaren.qwnote.app.R;

/** The bottom sheet host's id table: each field holds the id aapt gives the resource in the app's R. */
public final class SheetResourceIds {
    private SheetResourceIds() {
    }

    public static final class style {
        public static final int bottom_sheet_dialog_theme = R.style.QNBottomSheetDialogTheme;
    }

    public static final class layout {
        public static final int bottom_sheet_host_dialog = R.layout.bottom_sheet_host_dialog;
    }

    public static final class id {
        public static final int sheet_surface = R.id.sheet_surface;
        public static final int sheet_content_container = R.id.sheet_content_container;
    }
}

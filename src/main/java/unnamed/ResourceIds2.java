package unnamed;

import com.obtaren.qwnote.app.R;

public final class ResourceIds2 {
    public static final class DrawableIds {
        /**
         * Fields are non-final, so these ids can be reassigned at runtime.
         */
        public static int primaryIconId = R.drawable.ic_lock_36dp;

        public static int secondaryIconId = R.drawable.iv_info;
    }

    // The tag's first size (ResourceDimens: text size in the width slot, height)
    public static final class dimen {
        public static int width = com.obtaren.qwnote.app.R.dimen.dt_tag_text_size;
        public static int height = com.obtaren.qwnote.app.R.dimen.dt_tag_height;
    }

    // FeatureFlags6's tab metrics (title and subtitle text sizes, the strip's height)
    // and ViewSizeProvider's shape (the default button's size; color type 0)
    public static final class Values {
        public static final int priority = R.dimen.dt_sub_tab_text_size;
        public static final int timeout = R.dimen.dt_sub_tab_subtitle_text_size;
        public static final int retryCount = R.dimen.dt_sub_tab_height;
        public static final int width = R.dimen.dt_cm_button_min_width;
        public static final int gatedWidth = R.dimen.dt_cm_button_min_width;
        public static final int height = R.dimen.dt_cm_button_height;
        public static final int colorType = R.integer.dt_skin_color_type;
        public static final int gatedColorType = R.integer.dt_skin_color_type;
    }
}

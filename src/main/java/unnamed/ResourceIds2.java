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

    // part shell: the tag's first size (ResourceDimens: text size in the width slot, height)
    public static final class dimen {
        public static int width = com.obtaren.qwnote.app.R.dimen.dt_tag_text_size;
        public static int height = com.obtaren.qwnote.app.R.dimen.dt_tag_height;
    }
}

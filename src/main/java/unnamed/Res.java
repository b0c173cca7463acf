package unnamed;

import com.obtaren.qwnote.app.R;

/** ConfigDefaults' table: the sub tab strip's metrics (title and subtitle text sizes, height). */
public final class Res {
    private Res() {
    }

    public static final class Value {
        public static final int priority = R.dimen.dt_sub_tab_text_size;
        public static final int timeout = R.dimen.dt_sub_tab_subtitle_text_size;
        public static final int retryCount = R.dimen.dt_sub_tab_height;
    }
}

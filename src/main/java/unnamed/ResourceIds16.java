package unnamed;

import com.obtaren.qwnote.app.R;

/**
 * The app kit's id table for its check box (group names as the code spells them): each field
 * holds the id that aapt gives the resource in the app's R.
 */
public final class ResourceIds16 {

    public static final class color {
        public static final int circular_progress = R.color.qn_circular_progress;
        // part notes-detail: the live recording screen's fades
        public static final int robot_minutes_card_bg = R.color.robot_minutes_card_bg;
        public static final int robot_minutes_primary_70pct = R.color.robot_minutes_primary_70pct;
    }

    public static final class dimen {
        public static final int circular_progress_size = R.dimen.qn_circular_progress_size;
    }

    public static final class styleable {
        public static final int[] QNCircularProgressView = R.styleable.QNCircularProgressView;
        public static final int QNCircularProgressView_progressColor = R.styleable.QNCircularProgressView_progressColor;
        public static final int[] QNCheckBox = R.styleable.QNCheckBox;
        public static final int QNCheckBox_checkStyle = R.styleable.QNCheckBox_checkStyle;
    }

    // part shell: the toast's severity icons
    public static final class DrawableIds3 {
        public static final int severity_success = R.drawable.severity_success;
        public static final int severity_danger = R.drawable.severity_danger;
    }

    // part shell: the pull-to-refresh header
    public static final class DimenIds {
        public static final int pull_refresh_header_height = R.dimen.qn_pull_refresh_header_height;
        public static final int pull_refresh_loading_size = R.dimen.qn_pull_refresh_loading_size;
    }

    public static final class Constants2 {
        public static final int[] pull_refresh_layout = R.styleable.QNPullRefreshLayout;
        public static final int pull_refresh_layout_loading_offset = R.styleable.QNPullRefreshLayout_loadingOffset;
    }

    public static final class Ids {
        public static final int accent = R.color.qn_pull_refresh_accent;
    }
}

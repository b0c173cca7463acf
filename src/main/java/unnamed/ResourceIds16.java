package unnamed;

import com.obtaren.qwnote.app.R;

/**
 * The app kit's id table for its check box (group names as the code spells them): each field
 * holds the id that aapt gives the resource in the app's R.
 */
public final class ResourceIds16 {

    public static final class color {
        public static final int circular_progress = R.color.qn_circular_progress;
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
}

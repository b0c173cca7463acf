package unnamed;

import com.obtaren.qwnote.app.R;

/** The UI kit buttons' sizes (the shapes' table, group names as the code spells them). */
public final class UiResources {
    public static final class Dimens {
        public static final int G2 = R.dimen.dt_cm_button_min_width;
        public static final int X2 = R.dimen.dt_cm_button_height;
        public static final int cornerRadius = R.dimen.dt_cm_button_corner_radius;
        public static final int roundButtonSize = R.dimen.dt_cm_round_button_size;
    }

    // DefaultStyleProvider's row views (icon, title, subtitle, secondary icon)
    public static final class ResourceIds {
        public static final int icon = R.id.icon;
        public static final int secondaryIcon = R.id.secondary_icon;
    }

    public static final class ResourceIds2 {
        public static final int title = R.id.title;
        public static final int subtitle = R.id.subtitle;
    }
}

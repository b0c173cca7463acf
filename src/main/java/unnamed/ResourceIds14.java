/*
 * Holds Android resource ids as static int fields, grouped by resource kind. The numbered groups
 * set fixed integer literals in static initializers, so those values must match the resource table
 * of the app that uses them. The lowercase layout and id groups copy their values from the app's
 * generated R class when each nested class is initialized.
 */
package unnamed;

import com.obtaren.qwnote.app.R;

public final class ResourceIds14
{
    public static final class Dimens
    {
        /**
         * These fields are static but not final, so they are not compile-time constants and cannot
         * be used as switch case labels.
         */
        public static int dimen0;
        static {
            // A literal id, not read from R, so it does not follow any renumbering of the app's
            // resources.
            Dimens.dimen0 = 2131165382;
        }
    }
    
    public static final class Drawables
    {
        public static int drawable0;
        public static int drawable1;
        public static int drawable2;
        public static int drawable3;
        public static int drawable4;
        public static int drawable5;
        public static int drawable6;
        public static int drawable7;
        public static int drawable8;
        public static int drawable9;
        static {
            Drawables.drawable0 = 2131230857;
            Drawables.drawable1 = 2131230858;
            Drawables.drawable2 = 2131230895;
            Drawables.drawable3 = 2131230965;
            Drawables.drawable4 = 2131231001;
            Drawables.drawable5 = 2131231832;
            Drawables.drawable6 = 2131231833;
            Drawables.drawable7 = 2131231904;
            Drawables.drawable8 = 2131231905;
            Drawables.drawable9 = 2131232077;
        }
    }
    
    public static final class Layouts
    {
        public static int layout0;
        static {
            Layouts.layout0 = 2131427648;
        }
    }
    
    public static final class Styles
    {
        public static int style0;
        static {
            Styles.style0 = 2131755298;
        }
    }

    // The developer stream-stats overlay (DevMcsStreamInfoPlugin)
    public static final class layout {
        /**
         * Read from R when this nested class is initialized, so it follows the app's generated
         * resource table.
         */
        public static int mcs_view_dev_stream_info_plugin = R.layout.mcs_view_dev_stream_info_plugin;
    }

    public static final class id {
        /**
         * Each id is copied from R on its own; the numbered suffixes are separate resource ids,
         * not indexes into one array.
         */
        public static int oms_plugin_continuous_stat = R.id.oms_plugin_continuous_stat;
        public static int oms_plugin_continuous_stat_1 = R.id.oms_plugin_continuous_stat_1;
        public static int oms_plugin_continuous_stat_2 = R.id.oms_plugin_continuous_stat_2;
        public static int oms_plugin_continuous_stat_3 = R.id.oms_plugin_continuous_stat_3;
        public static int oms_plugin_interval_stat = R.id.oms_plugin_interval_stat;
        public static int oms_plugin_interval_stat_1 = R.id.oms_plugin_interval_stat_1;
        public static int oms_plugin_interval_stat_2 = R.id.oms_plugin_interval_stat_2;
        public static int oms_plugin_interval_stat_3 = R.id.oms_plugin_interval_stat_3;
        public static int oms_plugin_interval_stat_4 = R.id.oms_plugin_interval_stat_4;
        public static int oms_plugin_rtc_stream_tag = R.id.oms_plugin_rtc_stream_tag;
    }
}

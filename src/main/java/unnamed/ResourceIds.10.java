package unnamed;

/**
 * Resource ids held in mutable static fields, so code reads their current values rather than
 * compile-time constants.
 */
public final class ResourceIds {

    public static final class Anim {
        public static int anim = 2130771996;
    }

    public static final class Drawable {
        public static int drawable_7f020003 = 2130837507;
        public static int drawable_7f020004 = 2130837508;
        public static int drawable_7f020005 = 2130837509;
        public static int drawable_7f020006 = 2130837510;
        public static int drawable_7f020007 = 2130837511;
        public static int drawable_7f020008 = 2130837512;
    }

    public static final class Id {
        public static int id_7f080118 = 2131231000;
        public static int id_7f0804e0 = 2131231968;
        public static int id_7f08056c = 2131232108;
    }

    /**
     * Each _name, _id and _tag value is an index into the matching array. For example,
     * nameIdTagAttrs_tag = 2 selects android.R.attr.tag, and the order must stay in step with the
     * arrays.
     */
    public static final class Styleable {
        public static int nameIdTagAttrs_name = 0;
        public static int nameIdTagAttrs_id = 1;
        public static int nameIdTagAttrs_tag = 2;
        public static int nameTagAttrs_name = 0;
        public static int nameTagAttrs_tag = 1;
        public static int[] nameIdTagAttrs = {android.R.attr.name, android.R.attr.id, android.R.attr.tag};
        public static int[] nameTagAttrs = {android.R.attr.name, android.R.attr.tag};
    }
}

package unnamed;

public final class ResourceIds2 {
    public static final class DrawableIds {
        /**
         * Fields are non-final, so these ids can be reassigned at runtime.
         */
        public static int primaryIconId = R.drawable.ic_lock_36dp;

        public static int secondaryIconId = R.drawable.iv_info;
    }
}

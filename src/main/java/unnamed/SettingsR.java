package unnamed;

/** The developer settings screen's environment titles, as the app's R names them. */
public final class SettingsR {
    private SettingsR() {
    }

    public static final class Ids2 {
        /** The environment picker's title. */
        public static final int sj0 = com.obtaren.qwnote.app.R.string.developer_environment_title;
        public static final int rj0 = com.obtaren.qwnote.app.R.string.developer_environment_release;
        public static final int qj0 = com.obtaren.qwnote.app.R.string.developer_environment_pre;
        public static final int xj0 = com.obtaren.qwnote.app.R.string.developer_environment_overseas_release;
        public static final int wj0 = com.obtaren.qwnote.app.R.string.developer_environment_overseas_pre;
    }
}

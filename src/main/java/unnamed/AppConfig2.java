package unnamed;

public class AppConfig2 extends BaseConfig {
    public AppConfig2(boolean isDebug) {
        super(isDebug);
    }

    public static class Holder {
        /**
         * Built on first access to Holder, always in debug mode.
         */
        public static AppConfig2 instance = new AppConfig2(true);
    }

    public static AppConfig2 getInstance() {
        return Holder.instance;
    }
}

package unnamed;

public class AppConfig2 extends BaseConfig implements EventListener {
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

    /**
     * The first interceptor of each legacy-link RPC (RpcRequestBase). No caller says what it adds
     * to the call, and nothing in the tree runs a call's interceptor lists, so it adds nothing.
     */
    @Override
    public void onEvent(SessionStore session) {
    }
}

package unnamed;

/**
 * The shared interceptor that every legacy-link RPC registers once a call's response is handled (RpcRequestBase.removeInterceptor). No caller says what it
 * does to the call, and nothing in the tree runs a call's interceptor lists, so it leaves the call
 * as it is.
 */
public final class DefaultNetworkPolicy implements EventListener {

    public static final class Holder {
        public static final DefaultNetworkPolicy INSTANCE = new DefaultNetworkPolicy();
    }

    @Override
    public void onEvent(SessionStore session) {
    }
}

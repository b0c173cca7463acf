package unnamed;

/**
 * The shared interceptor that every legacy-link RPC registers after a call's body is encoded (RpcRequestBase.insertInterceptor). No caller says what it
 * does to the call, and nothing in the tree runs a call's interceptor lists, so it leaves the call
 * as it is.
 */
public final class DefaultRetryPolicy implements EventListener {

    public static final class Holder {
        public static final DefaultRetryPolicy INSTANCE = new DefaultRetryPolicy();
    }

    @Override
    public void onEvent(SessionStore session) {
    }
}

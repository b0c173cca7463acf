package unnamed;

/**
 * Runs on a long-link RPC call's context before it is sent (ListenerManager's lists; BizUnit tags
 * the call with its unit).
 */
public interface RequestInterceptor {
    void onEvent(SessionStore session);
}

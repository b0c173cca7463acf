package unnamed;

/**
 * An interceptor of a long-link RPC call: the call's ListenerManager hands each one the call's
 * session store (its request builder and attachments) at its stage.
 */
public interface EventListener {
    void onEvent(SessionStore session);
}

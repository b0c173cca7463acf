package unnamed;

/**
 * Answers one inbound long-link request (a push or the "/!" heartbeat): the answer goes to the
 * callback. Registered by path with ApiRouter (LwpManager, LwpManager2.registerHandler).
 */
public interface ApiHandler<Q, R> {
    void handle(Q request, Callback4<R> callback);
}

package unnamed;

/**
 * Observer of each finished LiteRPC request.
 */
public interface ResultObserver {
    void onResult(LiteRpcRequestResult result);
}

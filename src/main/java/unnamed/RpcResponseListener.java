package unnamed;

/**
 * Completion of one LiteRPC request: a response (any code) or a transport failure.
 */
public interface RpcResponseListener {
    void onResponse(LiteRpcResponse response);

    void onFailure(int code, String message);
}

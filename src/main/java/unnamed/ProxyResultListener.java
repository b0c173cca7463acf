package unnamed;

/**
 * Receives the result of an auth proxy request (ProxyResponseHandler hands each response on to it;
 * RequestOperation sets it as the call's result).
 */
public interface ProxyResultListener {
    void onResult(ProxyApi.ProxyResult result);
}

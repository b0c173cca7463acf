package unnamed;

/**
 * The auth service's callback for a header request: the string it sends (transaction 2) is the
 * call's token result.
 */
public final class AccountCallbackStub extends ProxyCallbackStub {
    public final RemoteApiCall call;

    public AccountCallbackStub(RemoteApiCall call) {
        this.call = call;
    }

    @Override
    public final void onProxyError(String header) {
        call.setResult(new StatusResultImpl(header));
    }
}

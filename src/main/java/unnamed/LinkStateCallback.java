package unnamed;

/**
 * Connection callbacks over the LiteRPC channel's state: when the channel becomes ready (connected
 * and signed in), the network is up (onNetworkConnected) and the account is connected
 * (onConnected), in that order.
 */
public abstract class LinkStateCallback implements AccountUserInfoSource {
    public abstract void onNetworkConnected();

    public abstract void onConnected();

    @Override
    public void onStateChanged(ConnectionState3 state) {
        if (state == ConnectionState3.READY) {
            onNetworkConnected();
            onConnected();
        }
    }
}

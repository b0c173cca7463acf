/*
 * Adapter that P2pClient.wrapCallback puts around caller callbacks. It passes success, and failure
 * with its code and message, on to the wrapped callback through CallbackUtils4.
 */
package unnamed;

import org.webrtc.mozi.p2p.Callback;

public class P2pCallback implements Callback {
    public final Callback callback;
    public final P2pClient client;

    public P2pCallback(P2pClient client, Callback callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        CallbackUtils4.notifySuccess(callback);
    }

    @Override
    public void onFailure(int i, String s) {
        CallbackUtils4.notifyFailure(callback, i, s);
    }
}

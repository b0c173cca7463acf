/*
 * Gives empty start, stop, connect and disconnect callbacks, so a subclass overrides only the ones
 * it needs.
 */
package unnamed;

/**
 * 长链接监听回调适配器
 */
public abstract class ConnectionListenerAdapter implements ConnectionCallback {
    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onConnected() {

    }

    @Override
    public void onDisconnected(String reason) {
    }
}

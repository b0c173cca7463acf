/*
 * Adapts one Transmission to the ProxySession interface. Each method checks the held connection
 * for null and, if it is present, forwards to a single Transmission call. Besides that final
 * reference the adapter keeps no state. With no connection, queries answer null or false, and
 * commands do nothing, including never calling a handler passed in.
 */
package unnamed;

import com.dingtalk.gaea.jni.GaeaHttpProxyInfo;
import com.dingtalk.gaea.jni.GaeaHttpProxyStartCallback;
import com.selrovel.protocol.android.lwp.Transmission;

import java.net.URI;
import java.util.List;

/**
 * The ProxySession that LwpManager2.initialize installs: each session call goes to the
 * in-process long link, LwpManager's Transmission. A null connection (LwpManager not started)
 * answers as a session that is not connected.
 */
public class LwpConnectionSession implements ProxySession {

    /**
     * Fixed at construction and may be null, which every method checks before use.
     */
    public final Transmission connection;

    public LwpConnectionSession(Transmission connection) {
        this.connection = connection;
    }

    @Override
    public String getSessionId() {
        // Null rather than an empty id when there is no connection.
        return connection == null ? null : connection.getSessionId();
    }

    @Override
    public void setVerbose(boolean verbose) {
        if (connection != null) {
            connection.refreshCache(verbose);
        }
    }

    @Override
    public void setHost(String host) {
        if (connection != null) {
            // The host is used as the key whose cached route entry is refreshed.
            connection.refreshCacheByKey(host);
        }
    }

    @Override
    public void setPort(int port) {
        // LwpManager2 never calls it; the connection takes its port from its route cache.
    }

    @Override
    public void setConfig(ConnectionListener config) {
        if (connection != null) {
            connection.removeListener(config);
        }
    }

    @Override
    public void setStatusListener(Resettable callback) {
        if (connection != null) {
            connection.addHandler(callback);
        }
    }

    @Override
    public void setAuthEnabled(boolean enable) {
        if (connection != null) {
            connection.updateDualChannelSetting(enable);
        }
    }

    @Override
    public void connect() {
        if (connection != null) {
            // Connecting asks the connection to keep the link alive; with no connection the call
            // is dropped.
            connection.keepAlive();
        }
    }

    @Override
    public boolean isConnected() {
        // Asks whether the link itself is alive, a different Transmission check from the
        // isConnected that isRunning uses.
        return connection != null && connection.isConnectionAlive();
    }

    @Override
    public void disconnect() {
        if (connection != null) {
            // Resets the link through Transmission.reset; destroy below is the separate teardown
            // call.
            connection.reset();
        }
    }

    @Override
    public void destroy() {
        if (connection != null) {
            connection.destroy();
        }
    }

    @Override
    public void addListener(ConnectionListener listener) {
        if (connection != null) {
            connection.detectNetwork(listener);
        }
    }

    @Override
    public void removeListener(ConnectionListener listener) {
        if (connection != null) {
            connection.addListener(listener);
        }
    }

    @Override
    public boolean isRunning() {
        return connection != null && connection.isConnected();
    }

    @Override
    public void setCallback(UserContext callback) {
        if (connection != null) {
            connection.updateCurrentUserContext(callback);
        }
    }

    @Override
    public void addTimer(long interval, ConnectionListener.RttListener listener) {
        if (connection != null) {
            // The interval is passed unchanged to the connection's RTT detection, which reports to
            // the given listener.
            connection.detectRtt(interval, listener);
        }
    }

    @Override
    public void setErrorHandler(ApiRequest handler) {
        if (connection != null) {
            connection.send(handler);
        }
    }

    @Override
    public void start() {
        if (connection != null) {
            connection.start();
        }
    }

    @Override
    public void stop() {
        if (connection != null) {
            connection.stop();
        }
    }

    @Override
    public void pause() {
        if (connection != null) {
            // Pausing keeps the connection and turns off its permission to connect; resume turns
            // it back on, so the pair can be called in any order and any number of times.
            connection.setConnectEnabled(false);
        }
    }

    @Override
    public void resume() {
        if (connection != null) {
            connection.setConnectEnabled(true);
        }
    }

    @Override
    public void sendRequest(String message, ResultCallback6<ZipRequest> handler) {
        if (connection != null) {
            // The message goes to the connection's auth call, and the handler receives its
            // ZipRequest; without a connection the handler is never called.
            connection.auth(message, handler);
        }
    }

    @Override
    public void sendNotification(String message, ResultCallback6<ZipRequest> handler) {
        if (connection != null) {
            connection.devAuth(message, handler);
        }
    }

    @Override
    public List<URI> getProxyUris(boolean isHttp) {
        // Null, not an empty list, when there is no connection, so callers must check for null.
        return connection == null ? null : connection.getRouteUris(isHttp);
    }

    @Override
    public void startProxy(GaeaHttpProxyInfo proxyInfo, GaeaHttpProxyStartCallback callback) {
        if (connection != null) {
            connection.startGaeaHttpProxy(proxyInfo, callback);
        }
    }
}

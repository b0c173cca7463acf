package unnamed;

import com.dingtalk.gaea.jni.GaeaHttpProxyInfo;
import com.dingtalk.gaea.jni.GaeaHttpProxyStartCallback;

import java.io.IOException;
import java.net.URI;
import java.util.List;

public interface GaeaProxyClient {
    void addListener(ConnectionListener connectionListener);

    void connect();

    void destroy();

    String getSessionId();

    List<URI> getUris(boolean flag);

    boolean isConnected();

    boolean isReady();

    void onFailure(int code, IOException exception);

    void removeListener(ConnectionListener connectionListener);

    void reportError(IOException exception);

    void requestRtt(long timeout, ConnectionListener.RttListener rttListener);

    void reset();

    void send(Message2 message);

    void setAutoReconnect(boolean enabled);

    void setDebug(boolean enabled);

    void setEnabled(boolean enabled);

    void setHost(String host);

    void setListener(ConnectionListener connectionListener);

    void setOptions(ConnectionOptions options);

    void setResettable(Resettable resettable);

    void start();

    /**
     * Returns nothing; the result of starting the proxy is reported only through the callback.
     */
    void startProxy(GaeaHttpProxyInfo gaeaHttpProxyInfo, GaeaHttpProxyStartCallback gaeaHttpProxyStartCallback);

    void stop();

    void disconnect();

    /**
     * Both zip operations return nothing. Completion and the ZipRequest come back only through
     * resultCallback.
     */
    void fetchZip(String url, ResultCallback6<ZipRequest> resultCallback);

    void uploadZip(String url, ResultCallback6<ZipRequest> resultCallback);
}

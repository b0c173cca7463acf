/*
 * Interface for a session identified by getSessionId. Setters supply host, port, verbosity,
 * authentication and the listener, callback and error-handler objects. Other calls connect, start,
 * pause, resume, stop, disconnect and destroy it, or report whether it is connected or running.
 * Requests and notifications send a string and deliver a ZipRequest through ResultCallback6.
 * startProxy reports through a GaeaHttpProxyStartCallback.
 */
package unnamed;

import com.dingtalk.gaea.jni.GaeaHttpProxyInfo;
import com.dingtalk.gaea.jni.GaeaHttpProxyStartCallback;

import java.net.URI;
import java.util.List;

public interface ProxySession {

    String getSessionId();

    void setVerbose(boolean verbose);

    void setHost(String host);

    void setPort(int port);

    void setConfig(ConnectionListener config);

    void setStatusListener(Resettable callback);

    void setAuthEnabled(boolean enable);

    void connect();

    boolean isConnected();

    void disconnect();

    void destroy();

    void addListener(ConnectionListener listener);

    void removeListener(ConnectionListener listener);

    boolean isRunning();

    void setCallback(UserContext callback);

    void addTimer(long interval, ConnectionListener.RttListener listener);

    void setErrorHandler(ApiRequest handler);

    void start();

    void stop();

    void pause();

    void resume();

    void sendRequest(String message, ResultCallback6<ZipRequest> handler);

    void sendNotification(String message, ResultCallback6<ZipRequest> handler);

    List<URI> getProxyUris(boolean isHttp);

    void startProxy(GaeaHttpProxyInfo proxyInfo, GaeaHttpProxyStartCallback callback);
}

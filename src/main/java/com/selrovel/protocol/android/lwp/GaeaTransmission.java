/*
 * Implements the Transmission operations by delegating almost all of them to a
 * GaeaLwpRequestConnection. The constructor initialises the environment and keeps a derived route
 * channel for cache refreshes. It then creates the Gaea connection and, when the switch allows, a
 * separate session from createQuicConnection. Gaea events return through EventCallback or
 * ConnectedCallback, which turn them into the base class's post methods, and a Foreground listener
 * forwards the app's foreground state to the connection. destroy removes that listener from the
 * Foreground singleton and releases the connection.
 */
package com.selrovel.protocol.android.lwp;

import android.app.PendingIntent;
import android.content.Context;

import com.dingtalk.gaea.jni.GaeaHttpProxyInfo;
import com.dingtalk.gaea.jni.GaeaHttpProxyStartCallback;
import com.selrovel.protocol.android.Foreground;

import java.io.IOException;
import java.net.URI;
import java.util.Arrays;
import java.util.List;

import unnamed.LwpExtension;
import unnamed.LwpConnectionFactory;
import unnamed.LwpEnvironment;
import unnamed.LwpLogger;
import unnamed.LwpSwitch;
import unnamed.NamedThreadExecutor;
import unnamed.GaeaLwpRequestConnection;
import unnamed.Message2;
import unnamed.ConnectionListener;
import unnamed.ResultCallback6;
import unnamed.Resettable;
import unnamed.RouteSelector;
import unnamed.TaskScheduler2;
import unnamed.UserContext;
import unnamed.ZipRequest;

public class GaeaTransmission extends Transmission {

  public final RouteSelector channel;
  public GaeaLwpRequestConnection gaeaConnection;
  public LwpConnectionManager quicConnection;
  public Foreground.ForegroundCallback foregroundListener;

  public GaeaTransmission(TaskScheduler2 scheduler, LwpExtension context, RouteSelector channel,
      Context appContext, PendingIntent noAuthIntent, PendingIntent messageIntent) {
    super(scheduler, context, channel, appContext, noAuthIntent, messageIntent);
    LwpEnvironment.init(context);
    // The derived channel, not the one passed in, is kept and used by keepAlive, refreshCache and
    // refreshCacheByKey, and is also handed to createQuicConnection.
    this.channel = channel.derive(true);

    initGaeaConnection(scheduler, context, this.channel, appContext, noAuthIntent, messageIntent);

    if (gaeaConnection != null) {
      // When the connection reports isEnabled, ConnectedCallback forwards the full set of
      // connection events; otherwise EventCallback forwards only detection results. Either way it
      // is paired with a StateCallback.
      EventCallback eventCallback =
          gaeaConnection.isEnabled() ? new ConnectedCallback() : new EventCallback();
      gaeaConnection.setCallbacks(eventCallback, new StateCallback());
    }

    // The anonymous listener holds a reference to this transmission, and the Foreground singleton
    // keeps it in its list until destroy removes it.
    foregroundListener = new Foreground.ForegroundCallback() {

      @Override
      public void onForeground() {
        if (gaeaConnection != null) {
          gaeaConnection.setAppStatus(true);
        }
      }

      @Override
      public void onBackground() {
        if (gaeaConnection != null) {
          gaeaConnection.setAppStatus(false);
        }
      }
    };
    Foreground.getInstance().addListener(foregroundListener);
  }

  public final void initGaeaConnection(TaskScheduler2 scheduler, LwpExtension context,
      RouteSelector channel, Context appContext, PendingIntent noAuthIntent,
      PendingIntent messageIntent) {
    gaeaConnection = new GaeaLwpRequestConnection(scheduler, appContext, context, noAuthIntent,
        messageIntent);
    // The session is created only under this switch; otherwise quicConnection stays null. Each
    // creation makes two new executors.
    if (LwpSwitch.isQuicLongLinkOpt()) {
      quicConnection =
          createQuicConnection(appContext, context, channel, noAuthIntent, messageIntent);
      if (quicConnection != null) {
        quicConnection.connectionListener = new ForwardingListener();
      }
    }
  }

  public LwpConnectionManager createQuicConnection(Context appContext, LwpExtension context,
      RouteSelector fagChannel, PendingIntent noAuthIntent, PendingIntent messageIntent) {
    NamedThreadExecutor quicConnWorker = new NamedThreadExecutor("quic-conn-worker");
    NamedThreadExecutor quicReadWorker = new NamedThreadExecutor("quic-read-worker");
    return LwpConnectionFactory.createLwpSession(context, fagChannel, quicConnWorker, appContext,
        noAuthIntent, quicReadWorker, messageIntent);
  }

  @Override
  public void start() {
    gaeaConnection.startGaea();
  }

  @Override
  public void stop() {
    gaeaConnection.resetGaea();
  }

  @Override
  public void devAuth(String accessToken, ResultCallback6<ZipRequest> callback) {
    gaeaConnection.authDevice(accessToken, callback);
  }

  @Override
  public void auth(String userId, ResultCallback6<ZipRequest> callback) {
    gaeaConnection.auth(userId, callback);
  }

  @Override
  public void destroy() {
    if (foregroundListener != null) {
      Foreground.getInstance().removeListener(foregroundListener);
      foregroundListener = null;
    }
    // The listener is removed before release, so a later foreground change is not forwarded to a
    // released connection.
    gaeaConnection.release();
    unregisterLinkTurbo();
  }

  @Override
  public void detectRtt(long timeout, ConnectionListener.RttListener callback) {
    gaeaConnection.detectRtt(timeout, callback);
  }

  @Override
  public void startGaeaHttpProxy(GaeaHttpProxyInfo gaeaHttpProxyInfo,
        GaeaHttpProxyStartCallback gaeaHttpProxyStartCallback ) {
    LwpLogger.logInfoMessage("GaeaTransmission startGaeaHttpProxy");
    gaeaConnection.startHttpProxy(gaeaHttpProxyInfo, gaeaHttpProxyStartCallback);
  }

  @Override
  public void onError(int timeOutMillis, IOException e) {
    gaeaConnection.disconnectByType(timeOutMillis, e);
  }

  @Override
  public void close(IOException e) {
    // Same call as onError, but with a fixed 100 in place of a caller-supplied timeout.
    gaeaConnection.disconnectByType(100, e);
  }

  @Override
  public void reset() {
    // Logs the Gaea connection out before the base class's logoutAndReset, then unregisters link
    // turbo as destroy also does.
    gaeaConnection.logout();
    logoutAndReset();
    unregisterLinkTurbo();
  }

  @Override
  public void refreshCacheHeader() {
    gaeaConnection.refreshCache();
  }

  @Override
  public void send(Message2 requestMsg) {
    gaeaConnection.sendRequest(requestMsg);
  }

  @Override
  public void onQoeLevel(boolean sendUnreliable) {
    gaeaConnection.updateBackupSetting(sendUnreliable);
  }

  @Override
  public boolean isConnected() {
    // Returns the inherited stopped flag. ConnectedCallback sets it true on onConnected and false
    // on onUnavailable; with plain EventCallback this class never changes it.
    return stopped;
  }

  @Override
  public void keepAlive() {
    // Refreshes the derived channel with endAll false.
    refreshCache(false);
  }

  @Override
  public String getSessionId() {
    return gaeaConnection.getSessionId();
  }

  @Override
  public void refreshCacheByKey(String key) {
    channel.refreshBySetting(key);
  }

  @Override
  public void refreshCache(boolean endAll) {
    channel.refresh(endAll, true);
  }

  @Override
  public void updateCurrentUserContext(UserContext uc) {
    gaeaConnection.updateUserContext(uc);
  }

  @Override
  public void detectNetwork(ConnectionListener callback) {
    if (LwpSwitch.isDetectNetUpgradeOpt()) {
      // Both the switch and allowNetworkDetect must pass; otherwise the callback is not called at
      // all.
      if (allowNetworkDetect()) {
        gaeaConnection.connectWithRttCheck(callback);
      }
    }
  }

  @Override
  public boolean isConnectionAlive() {
    return gaeaConnection.isIdle();
  }

  @Override
  public void setConnectEnabled(boolean sendUnreliable) {
  }

  @Override
  public void updateDualChannelSetting(boolean enabled) {
    LwpLogger.logInfoFormat("GaeaTransmission updateDualChannelSetting: %s", enabled);
    gaeaConnection.updateDualChannelSetting(enabled);
  }

  @Override
  public List<URI> getRouteUris(boolean qoeLimit) {
    // qoeLimit is ignored and the list always holds the one endpoint; URI.create throws
    // IllegalArgumentException if the endpoint string is malformed.
    return Arrays.asList(new URI[]{URI.create(gaeaConnection.getEndpoint())});
  }

  /**
   * Events map to base-class posts as written here: onAvailable posts network-connected,
   * onNetConnected posts unavailable, and reset2 posts network-available. Because it extends
   * EventCallback, it also forwards detection results.
   */
  public class ConnectedCallback extends EventCallback {

    @Override
    public void onStart() {
      postStartConnect();
    }

    @Override
    public void onAvailable() {
      postNetworkConnected();
    }

    @Override
    public void onNetConnected() {
      postUnavailable();
    }

    @Override
    public void onConnectFail(Exception e) {
      postFailed(e);
    }

    @Override
    public void onUnavailable(Exception e) {
      stopped = false;
      postDisconnected(e);
    }

    @Override
    public void onRequest() {
      postAccountRequired();
    }

    @Override
    public void reset2() {
      postNetworkAvailable();
    }

    @Override
    public void onConnected() {
      // Set before clearConfig and postConnected, so isConnected already reports true when the
      // connected event is posted.
      stopped = true;
      if (gaeaConnection != null) {
        gaeaConnection.clearConfig();
      }
      postConnected();
    }
  }

  public class EventCallback extends ConnectionListener.EmptyConnectionListener {

    @Override
    public void onDetected(ConnectionListener.DetectionResult type) {
      postRequestReport(type);
    }
  }

  public class StateCallback implements Resettable {
    @Override
    public void reset() {
      // handler is read once into a local, so the null check and the reset call use the same
      // reference even if the field changes on another thread.
      Resettable h = handler;
      if (h != null) {
        h.reset();
      }
    }
  }
}

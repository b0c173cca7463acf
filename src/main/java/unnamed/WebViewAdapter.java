package unnamed;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;

import androidx.webkit.PrerenderException;
import androidx.webkit.f;
import androidx.webkit.i;
import androidx.webkit.k;

import java.lang.reflect.InvocationHandler;
import java.util.concurrent.Executor;

import org.chromium.support_lib_boundary.ProfileBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;

/**
 * Adapts a WebView provider boundary interface: every call forwards to the provider, and caller
 * objects are wrapped into InvocationHandlers before crossing.
 */
public class WebViewAdapter {
  public final WebViewProviderBoundaryInterface provider;

  public WebViewAdapter(WebViewProviderBoundaryInterface provider) {
    this.provider = provider;
  }

  /**
   * The Void result carries nothing, so only success is signalled.
   */
  public static void resolveVoidCallback(CompletionCallback completionCallback, Void result) {
      completionCallback.onSuccess();
  }

  /**
   * Same as resolveVoidCallback; the result value is ignored.
   */
  public static void resolveVoid(CompletionCallback completionCallback, Void result) {
      completionCallback.onSuccess();
  }

  public ScriptHandlerAdapter addDocumentStartScript(String script, String[] allowedOriginRules) {
    return ScriptHandlerAdapter.wrap(this.provider.addDocumentStartJavaScript(script, allowedOriginRules));
  }

  @k.a
  @BoundaryCall
  public void addNavigationListener(Executor executor, androidx.webkit.b listener) {
    // Each call wraps the listener in a new adapter before registering it.
    InvocationHandler handler = BoundaryBridge.createInvocationHandler(new NavigationListenerAdapter(listener));
    this.provider.addWebViewNavigationListener(executor, handler);
  }

  public void addWebMessageListener(String jsObjectName, String[] allowedOriginRules, androidx.webkit.m.f listener) {
    this.provider.addWebMessageListener(jsObjectName, allowedOriginRules, BoundaryBridge.createInvocationHandler(new WebMessageListenerAdapter(listener)));
  }

  public WebMessageChannel[] createWebMessageChannel() {
    InvocationHandler[] createWebMessageChannel = this.provider.createWebMessageChannel();
    // The result has the same length and order as the handlers, each wrapped in its own channel.
    WebMessageChannel[] webMessageChannelArr = new WebMessageChannel[createWebMessageChannel.length];
    for (int i = 0; i < createWebMessageChannel.length; i++) {
      webMessageChannelArr[i] = new WebMessageChannelImpl(createWebMessageChannel[i]);
    }
    return webMessageChannelArr;
  }

  public f getProfile() {
    ProfileBoundaryInterface profile = BoundaryBridge.castTo(ProfileBoundaryInterface.class, this.provider.getProfile());
    return new ProfileWrapper(profile);
  }

  public WebChromeClient getChromeClient() {
    return this.provider.getWebChromeClient();
  }

  @k.a
  @BoundaryCall
  public k getNavigationClient() {
    InvocationHandler webViewNavigationClient = this.provider.getWebViewNavigationClient();
    // Null means no navigation client is set. Otherwise the delegate must be a
    // NavigationClientAdapter, or the cast throws ClassCastException.
    if (webViewNavigationClient == null) {
      return null;
    }
    return ((NavigationClientAdapter) BoundaryBridge.getDelegate(webViewNavigationClient)).getClient();
  }

  public WebViewClient getWebViewClient() {
    return this.provider.getWebViewClient();
  }

  public WebViewRenderer getRenderer() {
    return RendererAdapters.fromHandler(this.provider.getWebViewRenderer());
  }

  public WebViewCallback getRendererClient() {
    InvocationHandler webViewRendererClient = this.provider.getWebViewRendererClient();
    // Null when no renderer client is set. Otherwise the delegate must be a RendererClientAdapter.
    return webViewRendererClient == null ? null : ((RendererClientAdapter) BoundaryBridge.getDelegate(webViewRendererClient)).getRendererClient();
  }

  public void insertVisualStateCallback(long requestId, androidx.webkit.m.e callback) {
    this.provider.insertVisualStateCallback(requestId, BoundaryBridge.createInvocationHandler(new VisualStateCallbackAdapter(callback)));
  }

  public boolean isAudioMuted() {
    return this.provider.isAudioMuted();
  }

  public void postMessageToMainFrame(DataAccessor dataAccessor, Uri uri) {
    this.provider.postMessageToMainFrame(BoundaryBridge.createInvocationHandler(new PostMessageAdapter(dataAccessor)), uri);
  }

  public void prerenderUrl(String url, CancellationSignal cancellationSignal, Executor executor, CompletionCallback completionCallback) {
    ValueCallbackAdapter resultCallback = new ValueCallbackAdapter(completionCallback);
    // Failures reach the same callback as a PrerenderException that keeps the original throwable
    // as its cause.
    ValueCallback<Throwable> errorCallback = throwable -> completionCallback.onFailure(new PrerenderException("Prerender operation failed", throwable));
    this.provider.prerenderUrl(url, cancellationSignal, executor, resultCallback, errorCallback);
  }

  @f.d
  public void prerenderUrlWithOptions(String url, CancellationSignal cancellationSignal, Executor executor, i parameters, CompletionCallback completionCallback) {
    // Options are converted into a boundary handler before the call, unlike the plain prerenderUrl
    // overload.
    InvocationHandler handler = BoundaryBridge.createInvocationHandler(new PrerenderOptionsAdapter(parameters));
    PrerenderHandlerAdapter resultCallback = new PrerenderHandlerAdapter(completionCallback);
    ValueCallback<Throwable> errorCallback = throwable -> completionCallback.onFailure(new PrerenderException("Prerender operation failed", throwable));
    this.provider.prerenderUrl(url, cancellationSignal, executor, handler, resultCallback, errorCallback);
  }

  @k.a
  @BoundaryCall
  public void removeNavigationListener(androidx.webkit.b listener) {
    // Removal passes a newly built handler around the same listener, so matching depends on how
    // the provider compares handlers.
    InvocationHandler handler = BoundaryBridge.createInvocationHandler(new NavigationListenerAdapter(listener));
    this.provider.removeWebViewNavigationListener(handler);
  }

  public void removeWebMessageListener(String jsObjectName) {
    this.provider.removeWebMessageListener(jsObjectName);
  }

  @BoundaryCall
  public void saveState(Bundle bundle, int maxSizeBytes, boolean includeForwardState) {
    this.provider.saveState(bundle, maxSizeBytes, includeForwardState);
  }

  public void setAudioMuted(boolean muted) {
    this.provider.setAudioMuted(muted);
  }

  public void setProfile(String profileName) {
    this.provider.setProfile(profileName);
  }

  @k.a
  @BoundaryCall
  public void setNavigationClient(k client) {
    this.provider.setWebViewNavigationClient(BoundaryBridge.createInvocationHandler(new NavigationClientAdapter(client)));
  }

  @SuppressLint({"LambdaLast"})
  public void setRendererClient(Executor executor, WebViewCallback webViewCallback) {
    // A null callback clears the renderer client, and the executor is then unused.
    this.provider.setWebViewRendererClient(webViewCallback != null ? BoundaryBridge.createInvocationHandler(new RendererClientAdapter(executor, webViewCallback)) : null);
  }
}

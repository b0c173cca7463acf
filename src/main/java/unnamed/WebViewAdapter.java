/*
 * Wraps a WebView's Chromium provider boundary interface and forwards calls to it. Plain values
 * such as strings, bundles and booleans pass straight through. App callbacks are wrapped in an
 * adapter and then in an InvocationHandler from BoundaryInterfaceReflectionUtil. Handlers returned
 * by the provider are either wrapped in support-library objects or unwrapped back to the adapter
 * holding the app's callback. The prerender methods report both outcomes through one
 * PrerenderOperationCallback and turn failures into PrerenderException.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;

import androidx.webkit.PrerenderException;
import androidx.annotation.UiThread;
import androidx.webkit.NavigationListener;
import androidx.webkit.PrerenderOperationCallback;
import androidx.webkit.Profile;
import androidx.webkit.SpeculativeLoadingParameters;
import androidx.webkit.WebMessageCompat;
import androidx.webkit.WebMessagePortCompat;
import androidx.webkit.WebNavigationClient;
import androidx.webkit.WebViewCompat;
import androidx.webkit.WebViewRenderProcess;
import androidx.webkit.WebViewRenderProcessClient;
import androidx.webkit.internal.NavigationListenerAdapter;
import androidx.webkit.internal.WebMessageAdapter;
import androidx.webkit.internal.WebMessageListenerAdapter;
import androidx.webkit.internal.WebMessagePortImpl;
import androidx.webkit.internal.WebNavigationClientAdapter;
import androidx.webkit.internal.WebViewRenderProcessClientAdapter;
import androidx.webkit.internal.WebViewRenderProcessImpl;
import androidx.webkit.internal.SpeculativeLoadingParametersAdapter;

import java.lang.reflect.InvocationHandler;
import java.util.concurrent.Executor;

import org.chromium.support_lib_boundary.ProfileBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;
import org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil;

public class WebViewAdapter {
  /**
   * The only state; every instance method forwards through it.
   */
  public final WebViewProviderBoundaryInterface provider;

  public WebViewAdapter(WebViewProviderBoundaryInterface provider) {
    // Not null-checked, so a null provider fails on the first forwarded call.
    this.provider = provider;
  }

  /**
   * Calls onPrerenderActivated and ignores the Void result; resolveVoid does the same.
   */
  public static void resolveVoidCallback(PrerenderOperationCallback completionCallback, Void result) {
      completionCallback.onPrerenderActivated();
  }

  public static void resolveVoid(PrerenderOperationCallback completionCallback, Void result) {
      completionCallback.onPrerenderActivated();
  }

  public ScriptHandlerAdapter addDocumentStartScript(String script, String[] allowedOriginRules) {
    // The provider's handle for the injected script is wrapped by ScriptHandlerAdapter.wrap, and
    // the origin rules are passed as given.
    return ScriptHandlerAdapter.wrap(this.provider.addDocumentStartJavaScript(script, allowedOriginRules));
  }

  @WebNavigationClient.ExperimentalNavigationCallback
  @UiThread
  public void addNavigationListener(Executor executor, NavigationListener listener) {
    // Each call builds a new adapter and handler. removeNavigationListener builds another one the
    // same way rather than reusing this one.
    InvocationHandler handler = BoundaryInterfaceReflectionUtil.createInvocationHandlerFor(new NavigationListenerAdapter(listener));
    this.provider.addWebViewNavigationListener(executor, handler);
  }

  public void addWebMessageListener(String jsObjectName, String[] allowedOriginRules, WebViewCompat.WebMessageListener listener) {
    // Registers under jsObjectName, and removeWebMessageListener removes by that name alone.
    this.provider.addWebMessageListener(jsObjectName, allowedOriginRules, BoundaryInterfaceReflectionUtil.createInvocationHandlerFor(new WebMessageListenerAdapter(listener)));
  }

  public WebMessagePortCompat[] createWebMessageChannel() {
    // Each port handler from the provider becomes one WebMessagePortImpl at the same index, so the
    // provider decides the count.
    InvocationHandler[] createWebMessageChannel = this.provider.createWebMessageChannel();
    WebMessagePortCompat[] webMessageChannelArr = new WebMessagePortCompat[createWebMessageChannel.length];
    for (int i = 0; i < createWebMessageChannel.length; i++) {
      webMessageChannelArr[i] = new WebMessagePortImpl(createWebMessageChannel[i]);
    }
    return webMessageChannelArr;
  }

  public Profile getProfile() {
    // The provider returns an untyped object. castToSuppLibClass turns it into a
    // ProfileBoundaryInterface before ProfileWrapper wraps it.
    ProfileBoundaryInterface profile = BoundaryInterfaceReflectionUtil.castToSuppLibClass(ProfileBoundaryInterface.class, this.provider.getProfile());
    return new ProfileWrapper(profile);
  }

  public WebChromeClient getChromeClient() {
    return this.provider.getWebChromeClient();
  }

  @WebNavigationClient.ExperimentalNavigationCallback
  @UiThread
  public WebNavigationClient getNavigationClient() {
    InvocationHandler webViewNavigationClient = this.provider.getWebViewNavigationClient();
    // Null means no navigation client is set. Otherwise the delegate must be a
    // WebNavigationClientAdapter, or the cast throws ClassCastException.
    if (webViewNavigationClient == null) {
      return null;
    }
    return ((WebNavigationClientAdapter) BoundaryInterfaceReflectionUtil.getDelegateFromInvocationHandler(webViewNavigationClient)).getWebNavigationClient();
  }

  public WebViewClient getWebViewClient() {
    return this.provider.getWebViewClient();
  }

  public WebViewRenderProcess getRenderer() {
    // The provider's renderer handler is turned into a WebViewRenderProcess by
    // WebViewRenderProcessImpl.forInvocationHandler.
    return WebViewRenderProcessImpl.forInvocationHandler(this.provider.getWebViewRenderer());
  }

  public WebViewRenderProcessClient getRendererClient() {
    InvocationHandler webViewRendererClient = this.provider.getWebViewRendererClient();
    // Null when no renderer client is set. Otherwise the delegate must be a WebViewRenderProcessClientAdapter.
    return webViewRendererClient == null ? null : ((WebViewRenderProcessClientAdapter) BoundaryInterfaceReflectionUtil.getDelegateFromInvocationHandler(webViewRendererClient)).getWebViewRenderProcessClient();
  }

  public void insertVisualStateCallback(long requestId, WebViewCompat.VisualStateCallback callback) {
    // The id goes to the provider with the wrapped callback, and VisualStateCallback receives it
    // back on completion, so callers can match requests.
    this.provider.insertVisualStateCallback(requestId, BoundaryInterfaceReflectionUtil.createInvocationHandlerFor(new VisualStateCallbackAdapter(callback)));
  }

  public boolean isAudioMuted() {
    // Muted state lives in the provider; this class keeps no copy of it.
    return this.provider.isAudioMuted();
  }

  public void postMessageToMainFrame(WebMessageCompat dataAccessor, Uri uri) {
    // The message is wrapped by WebMessageAdapter, and the uri is passed unchanged as the target
    // origin.
    this.provider.postMessageToMainFrame(BoundaryInterfaceReflectionUtil.createInvocationHandlerFor(new WebMessageAdapter(dataAccessor)), uri);
  }

  public void prerenderUrl(String url, CancellationSignal cancellationSignal, Executor executor, PrerenderOperationCallback completionCallback) {
    // Success goes through ValueCallbackAdapter. Failure goes through a lambda that makes the
    // throwable the cause of a PrerenderException, so on error the app's callback sees only that
    // type.
    ValueCallbackAdapter resultCallback = new ValueCallbackAdapter(completionCallback);
    ValueCallback<Throwable> errorCallback = throwable -> completionCallback.onError(new PrerenderException("Prerender operation failed", throwable));
    this.provider.prerenderUrl(url, cancellationSignal, executor, resultCallback, errorCallback);
  }

  @Profile.ExperimentalUrlPrefetch
  public void prerenderUrlWithOptions(String url, CancellationSignal cancellationSignal, Executor executor, SpeculativeLoadingParameters parameters, PrerenderOperationCallback completionCallback) {
    // The parameters are wrapped the same way as callbacks, and the six-argument prerenderUrl is
    // called instead of the five-argument one.
    InvocationHandler handler = BoundaryInterfaceReflectionUtil.createInvocationHandlerFor(new SpeculativeLoadingParametersAdapter(parameters));
    ValueCallbackAdapter resultCallback = new ValueCallbackAdapter(completionCallback);
    ValueCallback<Throwable> errorCallback = throwable -> completionCallback.onError(new PrerenderException("Prerender operation failed", throwable));
    this.provider.prerenderUrl(url, cancellationSignal, executor, handler, resultCallback, errorCallback);
  }

  @WebNavigationClient.ExperimentalNavigationCallback
  @UiThread
  public void removeNavigationListener(NavigationListener listener) {
    InvocationHandler handler = BoundaryInterfaceReflectionUtil.createInvocationHandlerFor(new NavigationListenerAdapter(listener));
    this.provider.removeWebViewNavigationListener(handler);
  }

  public void removeWebMessageListener(String jsObjectName) {
    this.provider.removeWebMessageListener(jsObjectName);
  }

  @UiThread
  public void saveState(Bundle bundle, int maxSizeBytes, boolean includeForwardState) {
    // Arguments go straight to the provider; maxSizeBytes and includeForwardState are not checked
    // here.
    this.provider.saveState(bundle, maxSizeBytes, includeForwardState);
  }

  public void setAudioMuted(boolean muted) {
    this.provider.setAudioMuted(muted);
  }

  public void setProfile(String profileName) {
    // Only the profile name is passed; getProfile reads back the provider's current profile.
    this.provider.setProfile(profileName);
  }

  @WebNavigationClient.ExperimentalNavigationCallback
  @UiThread
  public void setNavigationClient(WebNavigationClient client) {
    // Unlike setRendererClient, a null client gets no special case and is wrapped like any other.
    this.provider.setWebViewNavigationClient(BoundaryInterfaceReflectionUtil.createInvocationHandlerFor(new WebNavigationClientAdapter(client)));
  }

  @SuppressLint({"LambdaLast"})
  public void setRendererClient(Executor executor, WebViewRenderProcessClient webViewCallback) {
    // A null callback passes null to clear the renderer client, and the executor is then ignored.
    // Otherwise the executor and callback are wrapped together in one adapter.
    this.provider.setWebViewRendererClient(webViewCallback != null ? BoundaryInterfaceReflectionUtil.createInvocationHandlerFor(new WebViewRenderProcessClientAdapter(executor, webViewCallback)) : null);
  }
}

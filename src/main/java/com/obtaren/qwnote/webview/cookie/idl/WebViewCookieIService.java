package com.obtaren.qwnote.webview.cookie.idl;

import unnamed.ResultCallback5;
import unnamed.RpcService;
import unnamed.RuntimeClassAnnotation;
import unnamed.ServiceDomain;

/**
 * The web view's cookies for the signed-in account (WebViewCookieFetcher asks for them after a
 * sign-in; LoginWebViewCookieInstaller writes them into the web view's cookie manager).
 */
@RuntimeClassAnnotation
@ServiceDomain("DD")
public interface WebViewCookieIService extends RpcService {

    void getCookies(WebViewCookieRequest request, ResultCallback5<WebViewCookieResponse> callback);
}

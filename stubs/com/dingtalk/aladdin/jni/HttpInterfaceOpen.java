/*
 * Stand-in for the Aladdin native route-lookup library's JNI API
 * (com.dingtalk.aladdin.jni, a library these machines lack): the app's HTTP service that the library asks for lookups (a), and for the requests and downloads the app does not serve (b-d); e tells it the library started.
 */
package com.dingtalk.aladdin.jni;

public interface HttpInterfaceOpen {
    void a(String url, HttpInterfaceCallbackOpen callback);

    void b(String method, String url, String body, HttpInterfaceCallbackOpen callback);

    void c(HttpRequestOpen request, HttpInterfaceRequestCallbackOpen callback);

    void d(UrlTaskOpen task, HttpInterfaceRequestCallbackOpen callback);

    void e();
}

/*
 * Stand-in for the Aladdin native route-lookup library's JNI API
 * (com.dingtalk.aladdin.jni, a library these machines lack): where the app answers an HttpRequestOpen or UrlTaskOpen (no member is called).
 */
package com.dingtalk.aladdin.jni;

public interface HttpInterfaceRequestCallbackOpen {
}

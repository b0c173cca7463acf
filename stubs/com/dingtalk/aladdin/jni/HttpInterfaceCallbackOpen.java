/*
 * Stand-in for the Aladdin native route-lookup library's JNI API
 * (com.dingtalk.aladdin.jni, a library these machines lack): where the app answers a lookup the library asked for: the body, or the error.
 */
package com.dingtalk.aladdin.jni;

public interface HttpInterfaceCallbackOpen {
    void onSuccess(String body);

    void onFailure(ErrorResultOpen error);
}

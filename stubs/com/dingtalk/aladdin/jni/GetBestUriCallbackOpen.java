/*
 * Stand-in for the Aladdin native route-lookup library's JNI API
 * (com.dingtalk.aladdin.jni, a library these machines lack): the answer to AladdinNative.getBestUri.
 */
package com.dingtalk.aladdin.jni;

public interface GetBestUriCallbackOpen {
    void a(UriOpen uri);
}

/*
 * Stand-in for the Aladdin native route-lookup library's JNI API
 * (com.dingtalk.aladdin.jni, a library these machines lack): the answer to AladdinNative.getSuitableUris.
 */
package com.dingtalk.aladdin.jni;

import java.util.ArrayList;

public interface GetSuitableUrisCallbackOpen {
    void a(ArrayList<UriOpen> uris);
}

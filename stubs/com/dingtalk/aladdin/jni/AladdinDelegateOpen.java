/*
 * Stand-in for the Aladdin native route-lookup library's JNI API
 * (com.dingtalk.aladdin.jni, a library these machines lack): the app's side that the library asks for the account (a) and tells of an address it dropped (b) or took (c).
 */
package com.dingtalk.aladdin.jni;

public interface AladdinDelegateOpen {
    UserOpen a();

    void b(UriOpen uri);

    void c(UriOpen uri);
}

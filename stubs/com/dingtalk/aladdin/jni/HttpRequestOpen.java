/*
 * Stand-in for the Aladdin native route-lookup library's JNI API
 * (com.dingtalk.aladdin.jni, a library these machines lack): a request the library asks the app to send (no member is read).
 */
package com.dingtalk.aladdin.jni;

public class HttpRequestOpen {
}

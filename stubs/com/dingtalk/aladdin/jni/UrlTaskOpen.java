/*
 * Stand-in for the Aladdin native route-lookup library's JNI API
 * (com.dingtalk.aladdin.jni, a library these machines lack): a download the library asks the app to run (no member is read).
 */
package com.dingtalk.aladdin.jni;

public class UrlTaskOpen {
}

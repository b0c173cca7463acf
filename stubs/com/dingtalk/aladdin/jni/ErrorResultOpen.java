/*
 * Stand-in for the Aladdin native route-lookup library's JNI API
 * (com.dingtalk.aladdin.jni, a library these machines lack): why an HTTP lookup the library asked for failed.
 */
package com.dingtalk.aladdin.jni;

public class ErrorResultOpen {
    public String code;
    public boolean localError;
    public int status;
    public String reason;
}

/*
 * Stand-in for the Aladdin native route-lookup library's JNI API
 * (com.dingtalk.aladdin.jni, a library these machines lack): how a connection to an address fared, as the link reports it.
 */
package com.dingtalk.aladdin.jni;

public enum ConnectStateOpen {
    KCONNECTSUCCESS,
    KCONNECTFAILED,
    KDISCONNECTEXCEPTION,
    KFATALERROR
}

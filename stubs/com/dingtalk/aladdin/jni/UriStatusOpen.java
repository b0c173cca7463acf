/*
 * Stand-in for the Aladdin native route-lookup library's JNI API
 * (com.dingtalk.aladdin.jni, a library these machines lack): an address, how a connection to it fared, and when.
 */
package com.dingtalk.aladdin.jni;

public class UriStatusOpen {
    public UriOpen uri;
    public ConnectStateOpen state;
    /** When it was seen (elapsed real time, ms). */
    public long timestamp;
}

/*
 * Stand-in for the Gaea native long-link engine's JNI API (com.dingtalk.gaea.jni):
 * what the registration handed back: the push link's bytes, the user id, server time, unit and cookie.
 */
package com.dingtalk.gaea.jni;

public class GaeaRegAuthInfo {
    public byte[] pushBytes;
    public String regUid;
    /** The server's time at registration (ms); 0 when it sent none. */
    public long timestamp;
    public boolean fromChina;
    public String unitName;
    public String cookie;
    public String realIp;
}

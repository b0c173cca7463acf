/*
 * Stand-in for the Gaea native long-link engine's JNI API (com.dingtalk.gaea.jni):
 * what the client's token delegate hands the engine for its registration call.
 */
package com.dingtalk.gaea.jni;

import java.util.HashMap;

public class GaeaRegRpcModel {
    public byte[] syncContext;
    public int rv;
    public HashMap<String, String> extra;
    public String cookie;
}

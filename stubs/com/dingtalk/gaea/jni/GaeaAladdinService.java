/*
 * Stand-in for the Gaea native long-link engine's JNI API (com.dingtalk.gaea.jni):
 * the handle of a native route-lookup (Aladdin) service handed to the engine.
 */
package com.dingtalk.gaea.jni;

public class GaeaAladdinService {
    public final long handle;

    public GaeaAladdinService(long handle) {
        this.handle = handle;
    }
}

/*
 * Stand-in for the Gaea native long-link engine's JNI API (com.dingtalk.gaea.jni):
 * the signed-in user the engine is told of.
 */
package com.dingtalk.gaea.jni;

public class GaeaUserContext {
    public final String userId;
    public final String userData;

    public GaeaUserContext(String userId, String userData) {
        this.userId = userId;
        this.userData = userData;
    }
}

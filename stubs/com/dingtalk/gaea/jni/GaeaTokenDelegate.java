/*
 * Stand-in for the Gaea native long-link engine's JNI API (com.dingtalk.gaea.jni):
 * the type of the token service the client hands the engine (GaeaLwp.setTokenService); only the
 * native engine calls into it, so with its stand-in nothing does.
 */
package com.dingtalk.gaea.jni;

public interface GaeaTokenDelegate {
}

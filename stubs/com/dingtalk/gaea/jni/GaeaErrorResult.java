/*
 * Stand-in for the Gaea native long-link engine's JNI API (com.dingtalk.gaea.jni):
 * an error the engine reports: code, status and reason.
 */
package com.dingtalk.gaea.jni;

public class GaeaErrorResult {
    public String code;
    public int status;
    public String reason;

    public String getCode() {
        return code;
    }

    public int getStatus() {
        return status;
    }

    public String getReason() {
        return reason;
    }

    @Override
    public String toString() {
        return "GaeaErrorResult{code=" + code + ", status=" + status + ", reason=" + reason + "}";
    }
}
